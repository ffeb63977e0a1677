/*
 * Builds an armor material holder that protects a single armor type, using the supplied toughness
 * and knockback resistance and fixed values for everything else.
 */
package com.valrilin.items;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_3417;
import net.minecraft.class_6880;

public class ArmorMaterialFactory {
	public static class_6880<class_1741> createMaterial(
			class_1738.class_8051 type,
			int protection,
			float toughness,
			float knockbackResistance
	) {
		// The map holds only the given type, so no other type gets a protection value.
		Map<class_1738.class_8051, Integer> protectionMap = new EnumMap<>(class_1738.class_8051.class);
		protectionMap.put(type, protection);
		// The 9, the field_14581 sound, the method_35226 ingredient and the empty list are the
		// same for every material made here.
		return class_6880.method_40223(new class_1741(
				protectionMap,
				9,
				class_3417.field_14581,
				() -> class_1856.method_35226(),
				List.of(),
				toughness,
				knockbackResistance
		));
	}
}
