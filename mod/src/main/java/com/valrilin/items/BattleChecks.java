/*
 * Checks around battles and the armor bag. A hat whose definition sets armor_bag carries a bag of
 * armor pieces, kept in the wearer's cosmetic store (PicassoCosmeticsCca). /picasso bag opens it
 * as a one-row menu, and the protection enchantments of the pieces in it count as if they were
 * worn in their own slots (PicassoCapBagEnchantMixin). isBusy tells the action key to wait while
 * the player is in a Pokémon battle or the main-hand item is cooling down.
 */
package com.valrilin.items;

import com.cobblemon.mod.common.battles.BattleRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1707;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_747;
import net.minecraft.class_7923;

public final class BattleChecks {
	/** One row of a generic chest menu. */
	static final int BAG_SIZE = 9;

	/** Ids of the hats whose definition sets armor_bag. */
	private static final Set<class_2960> bagItems = new HashSet<>();

	private BattleChecks() {
	}

	/** A bag item whose enchantments count for the given slot. */
	public record ProtectionEntry(class_1799 stack, class_1304 slot) {
	}

	/** Per-definition hook: the item (a hat) carries an armor bag. */
	public static void addBagItem(class_2960 itemId) {
		bagItems.add(itemId);
	}

	public static boolean isBusy(class_3222 player, class_1799 mainHand) {
		return BattleRegistry.INSTANCE.getBattleByParticipatingPlayer(player) != null
				|| (!mainHand.method_7960() && player.method_7357().method_7904(mainHand.method_7909()));
	}

	public static boolean hasHatBag(class_3222 player) {
		class_1799 head = player.method_6118(class_1304.field_6169);
		return !head.method_7960() && bagItems.contains(class_7923.field_41178.method_10221(head.method_7909()));
	}

	/** Opens the bag of the worn hat; false when the hat has none. Changes are saved as they happen. */
	public static boolean tryOpenArmorBag(class_3222 player) {
		if (!hasHatBag(player)) return false;
		class_1277 bag = new class_1277(BAG_SIZE) {
			@Override
			public void method_5431() {
				class_2487 tag = new class_2487();
				class_1262.method_5426(tag, this.field_5828, player.method_56673());
				PicassoCosmeticsCca.set(player, tag);
				ItemSync.sync(player);
			}
		};
		class_2487 stored = PicassoCosmeticsCca.get(player);
		if (stored != null) class_1262.method_5429(stored, bag.field_5828, player.method_56673());
		player.method_17355(new class_747((syncId, playerInventory, p) ->
				new class_1707(class_3917.field_18664, syncId, playerInventory, bag, 1),
				player.method_6118(class_1304.field_6169).method_7964()));
		return true;
	}

	/** The armor pieces in the entity's hat bag, each with its own armor slot. */
	public static List<ProtectionEntry> protectionsFor(class_1309 entity) {
		List<ProtectionEntry> entries = new ArrayList<>();
		if (!(entity instanceof class_3222 player) || !hasHatBag(player)) return entries;
		class_2487 stored = PicassoCosmeticsCca.get(player);
		if (stored == null) return entries;
		class_1277 bag = new class_1277(BAG_SIZE);
		class_1262.method_5429(stored, bag.field_5828, player.method_56673());
		for (class_1799 stack : bag.field_5828) {
			if (stack.method_7909() instanceof class_1738 armor) {
				entries.add(new ProtectionEntry(stack, armor.method_7685()));
			}
		}
		return entries;
	}
}
