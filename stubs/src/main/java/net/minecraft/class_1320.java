// Stand-in for Minecraft (entity.attribute.EntityAttribute): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** EntityAttribute: a named number an entity has (armor, attack damage...), with its default. */
public class class_1320 {
    private final double fallback;
    private final String translationKey;

    protected class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    /** getDefaultValue */
    public double method_6228() {
        return fallback;
    }

    /** getTranslationKey */
    public String method_26830() {
        return translationKey;
    }

    /** clamp */
    public double method_6165(double value) {
        return value;
    }
}
