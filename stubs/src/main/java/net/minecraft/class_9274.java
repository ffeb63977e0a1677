// Stand-in for Minecraft (component.type.AttributeModifierSlot): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** AttributeModifierSlot: where a stack must be for its attribute modifiers to count. */
public enum class_9274 {
    /** MAINHAND */
    field_49217;

    /** matches */
    public boolean method_57286(class_1304 slot) {
        return slot == class_1304.field_6173;
    }
}
