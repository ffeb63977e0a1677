// Stand-in for Minecraft (entity.attribute.ClampedEntityAttribute): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ClampedEntityAttribute: an attribute kept between a minimum and a maximum. */
public class class_1329 extends class_1320 {
    /** minValue */
    private final double field_6352;
    /** maxValue */
    private final double field_6351;

    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        this.field_6352 = min;
        this.field_6351 = max;
    }

    /** getMinValue */
    public double method_35062() {
        return field_6352;
    }

    /** getMaxValue */
    public double method_35063() {
        return field_6351;
    }

    @Override
    public double method_6165(double value) {  // clamp
        return Double.isNaN(value) ? field_6352 : Math.max(field_6352, Math.min(field_6351, value));
    }
}
