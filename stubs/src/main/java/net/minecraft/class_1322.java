// Stand-in for Minecraft (entity.attribute.EntityAttributeModifier): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** EntityAttributeModifier: a change to an attribute: an id, an amount and how it applies. */
public record class_1322(class_2960 id, double value, class_1322.class_1323 operation) {
    /** EntityAttributeModifier.Operation */
    public enum class_1323 {
        /** ADD_VALUE */
        field_6328,
        /** ADD_MULTIPLIED_BASE */
        field_6330,
        /** ADD_MULTIPLIED_TOTAL */
        field_6331;
    }
}
