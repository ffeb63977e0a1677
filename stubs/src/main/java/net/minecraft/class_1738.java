// Stand-in for Minecraft (item.ArmorItem): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ArmorItem: worn in the slot of its type; its material gives the protection. Using it puts it on. */
public class class_1738 extends class_1792 {
    private final class_6880<class_1741> material;
    private final class_1738.class_8051 type;

    public class_1738(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(settings);
        this.material = material;
        this.type = type;
    }

    /** getType */
    public class_1738.class_8051 method_48398() {
        return type;
    }

    /** getMaterial */
    public class_6880<class_1741> method_7686() {
        return material;
    }

    /** getSlotType */
    public class_1304 method_7685() {
        return type.method_48399();
    }

    /** getProtection */
    public int method_7687() {
        return material.comp_349().method_48403(type);
    }

    /** getToughness */
    public float method_26353() {
        return material.comp_349().toughness();
    }

    /** use: swaps the stack in hand with what is worn in the armor slot */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 held = user.method_5998(hand);
        class_1304 slot = method_7685();
        class_1799 worn = user.method_6118(slot);
        user.method_5673(slot, held.method_7972());
        user.method_6122(hand, worn.method_7960() ? class_1799.field_8037 : worn.method_7972());
        return class_1271.method_22427(user.method_5998(hand));
    }

    /** ArmorItem.Type */
    public enum class_8051 {
        /** HELMET */
        field_41934(class_1304.field_6169),
        /** CHESTPLATE */
        field_41935(class_1304.field_6174),
        /** LEGGINGS */
        field_41936(class_1304.field_6172),
        /** BOOTS */
        field_41937(class_1304.field_6166);

        private final class_1304 slot;

        class_8051(class_1304 slot) {
            this.slot = slot;
        }

        /** getEquipmentSlot */
        public class_1304 method_48399() {
            return slot;
        }
    }
}
