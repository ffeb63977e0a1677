// Stand-in for Minecraft (item.ArmorMaterial): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** ArmorMaterial: the protection per armor type, enchantability, equip sound, repair ingredient, layers, toughness, knockback resistance. */
public record class_1741(Map<class_1738.class_8051, Integer> defense, int enchantability, class_6880<class_3414> equipSound,
        Supplier<class_1856> repairIngredient, List<?> layers, float toughness, float knockbackResistance) {
    /** getProtection(type): 0 for a type the material does not cover */
    public int method_48403(class_1738.class_8051 type) {
        return defense.getOrDefault(type, 0);
    }
}
