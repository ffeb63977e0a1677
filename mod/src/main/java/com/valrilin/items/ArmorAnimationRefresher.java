/*
 * Once every 20 server ticks, checks the six equipment slots of every online player so that no two
 * GeckoLib armor or weapon stacks share an animatable id. The same id also keys per-item state
 * such as actionIndices. A stack whose id was already seen in this pass has its id component
 * removed and is given a new one.
 */
package com.valrilin.items;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import software.bernie.geckolib.GeckoLibConstants;
import software.bernie.geckolib.animatable.GeoItem;

public final class ArmorAnimationRefresher {
	private static final int REFRESH_INTERVAL = 20; // 1 second (20 TPS)
	private static final class_1304[] EQUIPMENT_SLOTS = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172,
			class_1304.field_6166, class_1304.field_6173, class_1304.field_6171};

	private static int tickCounter;

	private ArmorAnimationRefresher() {
	}

	public static void registerTicker() {
		ServerTickEvents.END_SERVER_TICK.register(ArmorAnimationRefresher::refreshAnimationIds);
	}

	private static void refreshAnimationIds(MinecraftServer server) {
		// The counter is incremented before the check, so the refresh runs on every 20th call and
		// then resets.
		if (++tickCounter < REFRESH_INTERVAL) {
			return;
		}

		tickCounter = 0;
		// The id set spans all players, so a duplicate between two different players is split too.
		Set<Long> ids = new HashSet<>();
		for (class_3222 player : server.method_3760().method_14571()) {
			class_3218 world = player.method_51469();
			for (class_1304 slot : EQUIPMENT_SLOTS) {
				class_1799 stack = player.method_6118(slot);
				// A stack sharing an animatable id with another one gets a fresh id
				if ((stack.method_7909() instanceof PicassoGeckoArmorItem || stack.method_7909() instanceof PicassoGeckoWeaponItem) && !ids.add(GeoItem.getOrAssignId(stack, world))) {
					// Once the component is removed, the next getOrAssignId issues a new id, and
					// that new id is then recorded as seen.
					stack.method_57381(GeckoLibConstants.STACK_ANIMATABLE_ID_COMPONENT.get());
					ids.add(GeoItem.getOrAssignId(stack, world));
				}
			}
		}
	}
}
