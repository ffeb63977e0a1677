/*
 * Adapter from the armor item's (slot, durability, defense, toughness) numbers onto
 * ArmorMaterialFactory, whose parameters mean protection, toughness and knockback resistance.
 * Durability is not part of a material: the item settings carry it (method_7895).
 */
package com.valrilin.items;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_6880;

public final class ArmorSettingsFactory {
    private ArmorSettingsFactory() {}

    public static class_6880<class_1741> createMaterial(class_1738.class_8051 slot, int durability, float defense, float toughness) {
        return ArmorMaterialFactory.createMaterial(slot, Math.round(defense), toughness, 0f);
    }
}
