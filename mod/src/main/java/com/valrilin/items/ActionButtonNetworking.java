/*
 * Server side of the action key. It registers an empty client-to-server payload and, when one
 * arrives, runs triggerPlayerActions on the server. Each equipped action item cycles through its
 * action animations using a per-item index in actionIndices, keyed by the GeckoLib animatable id.
 * Armor items can also be locked for a number of ticks through actionLockUntil. Entries in both
 * maps are not removed anywhere in this class.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import software.bernie.geckolib.animatable.GeoItem;

public final class ActionButtonNetworking {
	public static final class_2960 ACTION_BUTTON_ID = class_2960.method_60655("picasso", "action_button");

	/**
	 * Next animation index for each item id; a missing id means index 0.
	 */
	private static final Map<Long, Integer> actionIndices = new HashMap<>();
	/**
	 * World tick at which each armor item's lock ends; with no stored lock, the default 0 never
	 * blocks.
	 */
	private static final Map<Long, Long> actionLockUntil = new HashMap<>();

	private ActionButtonNetworking() {
	}

	public static void registerPackets() {
		PayloadTypeRegistry.playC2S().register(ActionButtonPayload.ID, ActionButtonPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(ActionButtonPayload.ID, (payload, context) -> {
			class_3222 player = context.player();
			// The work is handed to the server's executor, so the maps and the player's items are
			// changed there.
			context.server().execute(() -> ActionButtonNetworking.triggerPlayerActions(player));
		});
	}

	private static void triggerPlayerActions(class_3222 player) {
		// A player whose jewel claims the "v" key gets neither the action list nor any animation.
		if (JewelManager.hasJewelTag(player, "v")) {
			return;
		}

		// The list is sent before the busy check, so a busy player still receives it.
		ActionPackets.sendActionList(player);

		if (BattleChecks.isBusy(player, player.method_6047())) {
			return;
		}

		class_3218 world = player.method_51469();
		for (class_1304 slot : class_1304.values()) {
			class_1799 stack = player.method_6118(slot);

			// A toggle weapon with action animations in slot field_6169 is handled here and
			// ignores actionLockUntil; with 3 animations its index goes 0, 1, 2, 0.
			if (slot == class_1304.field_6169 && stack.method_7909() instanceof PicassoToggleWeaponItem toggle && toggle.hasActionAnimations()) {
				long itemId = GeoItem.getOrAssignId(stack, world);
				int index = getActionIndex(itemId);
				toggle.triggerAction(player, itemId, index);
				actionIndices.put(itemId, (index + 1) % toggle.getActionAnimationCount());
				continue;
			}

			if (!(stack.method_7909() instanceof PicassoGeckoArmorItem armorItem) || !armorItem.hasActionAnimations()) {
				continue;
			}

			long itemId = GeoItem.getOrAssignId(stack, world);
			// Still locked by a previous action of this item
			if (world.method_8510() < actionLockUntil.getOrDefault(itemId, 0L)) {
				continue;
			}

			triggerArmorAction(player, armorItem, itemId, getActionIndex(itemId), armorItem.getActionAnimationCount());
		}
	}

	public static int getActionIndex(long itemId) {
		return actionIndices.getOrDefault(itemId, 0);
	}

	public static void triggerArmorAction(class_3222 player, PicassoGeckoArmorItem armor, long itemId, int index, int count) {
		armor.triggerAction(player, itemId, index);
		// A lock of 0 or less stores nothing, so any earlier deadline for this item stays in
		// place.
		int lock = armor.getActionLockTicks(index);
		if (lock > 0) {
			actionLockUntil.put(itemId, player.method_51469().method_8510() + lock);
		}
		ActionPackets.startActionSound(player, class_7923.field_41178.method_10221(armor), lock);
		// The index wraps modulo count, e.g. count 4 and index 3 gives 0; a count of 0 would make
		// the modulo throw.
		actionIndices.put(itemId, (index + 1) % count);
	}

	/**
	 * Empty payload signalling that the player pressed the action key. The server
	 * then plays the next action animation of the equipped items.
	 */
	public record ActionButtonPayload() implements class_8710 {
		public static final class_8710.class_9154<ActionButtonPayload> ID = new class_8710.class_9154<>(ACTION_BUTTON_ID);
		public static final class_9139<class_9129, ActionButtonPayload> CODEC = class_9139.method_56431(new ActionButtonPayload());

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}
}
