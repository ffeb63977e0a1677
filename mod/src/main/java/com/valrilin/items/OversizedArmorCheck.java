/*
 * Says whether the worn Picasso armor hides the player's own model: a piece with hide_player_body hides the
 * body, one with hide_player_head hides the head and hat layer, and one with hide_player_alone hides the
 * player alone, body and head, so that only the armor is drawn.
 */
package com.valrilin.items;

import net.minecraft.class_1304;
import net.minecraft.class_1309;

public final class OversizedArmorCheck {
	private static final class_1304[] ARMOR_SLOTS = {class_1304.field_6169, class_1304.field_6174,
			class_1304.field_6172, class_1304.field_6166};

	private OversizedArmorCheck() {
	}

	public static boolean isOversizedArmor(class_1309 entity) {
		for (class_1304 slot : ARMOR_SLOTS) {
			if (entity.method_6118(slot).method_7909() instanceof PicassoGeckoArmorItem armor
					&& (armor.hidesPlayerBody() || armor.hidesPlayerAlone())) {
				return true;
			}
		}
		return false;
	}

	public static boolean hidesBody(class_1309 entity) {
		return isOversizedArmor(entity);
	}

	public static boolean hidesHead(class_1309 entity) {
		for (class_1304 slot : ARMOR_SLOTS) {
			if (entity.method_6118(slot).method_7909() instanceof PicassoGeckoArmorItem armor
					&& (armor.hidesPlayerHead() || armor.hidesPlayerAlone())) {
				return true;
			}
		}
		return false;
	}
}
