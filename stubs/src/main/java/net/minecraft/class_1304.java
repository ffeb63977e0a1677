// Stand-in for Minecraft (entity.EquipmentSlot): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** EquipmentSlot: the two hands, the four armor slots and an animal's body slot, each with its type and index. */
public enum class_1304 {
    /** MAINHAND */
    field_6173(class_1305.field_6177, 0, "mainhand"),
    /** OFFHAND */
    field_6171(class_1305.field_6177, 1, "offhand"),
    /** FEET */
    field_6166(class_1305.field_6178, 0, "feet"),
    /** LEGS */
    field_6172(class_1305.field_6178, 1, "legs"),
    /** CHEST */
    field_6174(class_1305.field_6178, 2, "chest"),
    /** HEAD */
    field_6169(class_1305.field_6178, 3, "head"),
    /** BODY */
    field_48824(class_1305.field_48825, 0, "body");

    private final class_1305 type;
    private final int entityId;
    private final String name;

    class_1304(class_1305 type, int entityId, String name) {
        this.type = type;
        this.entityId = entityId;
        this.name = name;
    }

    /** getType */
    public class_1305 method_5925() {
        return type;
    }

    /** getEntitySlotId: index within its type (hands 0-1, armor 0-3 from the feet up) */
    public int method_5927() {
        return entityId;
    }

    /** getName */
    public String method_5923() {
        return name;
    }

    /** isArmorSlot */
    public boolean method_46643() {
        return type == class_1305.field_6178;
    }

    /** EquipmentSlot.Type */
    public enum class_1305 {
        /** HAND */
        field_6177,
        /** HUMANOID_ARMOR */
        field_6178,
        /** ANIMAL_ARMOR */
        field_48825;
    }
}
