/*
 * Server side of the armor action feedback. sendActionList tells the presser which action of each
 * worn piece comes next (action bar). startActionSound sends the piece's action_sound to every
 * player as an ActionStartPayload; the sound is stopped with an ActionStopPayload when the
 * action's lock ends or the wearer leaves. A player who joins while a sound plays gets it with
 * a start offset, so it starts partway in. The
 * sound settings come from the definitions (action_sound, audio_volume, audio_full_range,
 * audio_range, audio_cooldown_ticks) through registerSound.
 */
package com.valrilin.items;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import software.bernie.geckolib.animatable.GeoItem;

public final class ActionPackets {
	private static final Gson GSON = new Gson();

	/** Sound settings per item id, from the item definitions. */
	private static final Map<class_2960, ActionSound> soundsByItem = new HashMap<>();
	/** Sounds playing now, by entity id. */
	private static final Map<Integer, Playing> playing = new HashMap<>();
	/** Players that were sent the sounds playing now (the others get them, started partway in, on the next tick). */
	private static final Set<UUID> caughtUp = new HashSet<>();
	/** Server tick of the last sound start per entity, for audio_cooldown_ticks. */
	private static final Map<Integer, Long> lastStart = new HashMap<>();

	private ActionPackets() {
	}

	private record ActionSound(class_2960 soundId, float volume, float innerRange, float outerRange, int cooldownTicks) {
	}

	/** A running sound: the tick it started at and the tick it stops at (0 = when it ends). */
	private record Playing(ActionSound sound, long startTick, long stopTick) {
	}

	public static void register() {
		PayloadTypeRegistry.playS2C().register(ActionStartPayload.ID, ActionStartPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(ActionStopPayload.ID, ActionStopPayload.CODEC);
		ServerTickEvents.END_SERVER_TICK.register(ActionPackets::stopEndedSounds);
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			for (class_3222 player : server.method_3760().method_14571()) {
				if (player.field_13987 == handler) {
					stopActionSound(server, player.method_5628());
					caughtUp.remove(player.method_5667());
				}
			}
		});
	}

	/** Per-definition hook: remembers the action sound of an item that has one. */
	public static void registerSound(class_2960 itemId, ItemDefinition definition) {
		if (definition.actionSound == null || definition.actionSound.isBlank()) {
			return;
		}
		class_2960 soundId = class_2960.method_12829(definition.actionSound);
		if (soundId == null) {
			PicassoItems.LOGGER.warn("{}: invalid action_sound '{}'", itemId, definition.actionSound);
			return;
		}
		soundsByItem.put(itemId, new ActionSound(soundId, definition.audioVolume, definition.audioFullRange,
				definition.audioRange, definition.audioCooldownTicks));
	}

	/** Tells the player which action of each worn piece plays on the next press (action bar). */
	public static void sendActionList(class_3222 player) {
		StringBuilder list = new StringBuilder();
		for (class_1304 slot : class_1304.values()) {
			class_1799 stack = player.method_6118(slot);
			if (stack.method_7909() instanceof PicassoGeckoArmorItem armor && armor.hasActionAnimations()) {
				int next = ActionButtonNetworking.getActionIndex(GeoItem.getOrAssignId(stack, player.method_51469()));
				if (list.length() > 0) list.append("  ");
				list.append(stack.method_7964().getString()).append(' ').append(next + 1).append('/')
						.append(armor.getActionAnimationCount());
			}
		}
		if (list.length() > 0) {
			player.method_7353(class_2561.method_43470("Ações: " + list), true);
		}
	}

	/**
	 * Starts the item's action sound on the wearer for every player. lockTicks is the action's
	 * length; the sound is stopped when it ends (0 or less lets the sound play out).
	 */
	public static void startActionSound(class_3222 player, class_2960 itemId, int lockTicks) {
		ActionSound sound = soundsByItem.get(itemId);
		MinecraftServer server = player.method_5682();
		if (sound == null || server == null) {
			return;
		}
		long now = server.method_3780();
		int entityId = player.method_5628();
		Long last = lastStart.get(entityId);
		if (last != null && now - last < sound.cooldownTicks()) {
			return;
		}
		lastStart.put(entityId, now);
		playing.put(entityId, new Playing(sound, now, lockTicks > 0 ? now + lockTicks : 0));
		ActionStartPayload start = startPayload(entityId, sound, 0);
		for (class_3222 target : server.method_3760().method_14571()) {
			ServerPlayNetworking.send(target, start);
		}
	}

	public static void stopActionSound(MinecraftServer server, int entityId) {
		if (playing.remove(entityId) == null) {
			return;
		}
		for (class_3222 target : server.method_3760().method_14571()) {
			ServerPlayNetworking.send(target, new ActionStopPayload(entityId));
		}
	}

	private static ActionStartPayload startPayload(int entityId, ActionSound sound, int offsetTicks) {
		return new ActionStartPayload(entityId, offsetTicks, sound.soundId(), sound.volume(), sound.innerRange(),
				sound.outerRange());
	}

	private static void stopEndedSounds(MinecraftServer server) {
		long now = server.method_3780();
		for (class_3222 player : server.method_3760().method_14571()) {
			if (caughtUp.add(player.method_5667())) {
				playing.forEach((entityId, running) -> ServerPlayNetworking.send(player,
						startPayload(entityId, running.sound(), (int) (now - running.startTick()))));
			}
		}
		for (Iterator<Map.Entry<Integer, Playing>> it = playing.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<Integer, Playing> entry = it.next();
			long stopAt = entry.getValue().stopTick();
			if (stopAt > 0 && now >= stopAt) {
				it.remove();
				for (class_3222 target : server.method_3760().method_14571()) {
					ServerPlayNetworking.send(target, new ActionStopPayload(entry.getKey()));
				}
			}
		}
	}

	/**
	 * Starts an action sound on an entity. actionId is the start offset in ticks (a sound that is
	 * already running starts partway in); the ranges are in blocks.
	 */
	public static final class ActionStartPayload implements class_8710 {
		public static final class_8710.class_9154<ActionStartPayload> ID =
				new class_8710.class_9154<>(class_2960.method_60655("picasso", "action_sound_start"));
		public static final class_9139<class_2540, ActionStartPayload> CODEC = class_9139.method_56434(
				class_9135.field_48554, GSON::toJson, json -> GSON.fromJson(json, ActionStartPayload.class));

		private final int entityId;
		private final int actionId;
		private final String soundId;
		private final float maxVolume;
		private final float innerRange;
		private final float outerRange;

		public ActionStartPayload(int entityId, int actionId, class_2960 soundId, float maxVolume, float innerRange, float outerRange) {
			this.entityId = entityId;
			this.actionId = actionId;
			this.soundId = soundId.toString();
			this.maxVolume = maxVolume;
			this.innerRange = innerRange;
			this.outerRange = outerRange;
		}

		public int getEntityId() { return entityId; }
		public int getActionId() { return actionId; }
		public class_2960 getSoundId() { return class_2960.method_60654(soundId); }
		public float getMaxVolume() { return maxVolume; }
		public float getInnerRange() { return innerRange; }
		public float getOuterRange() { return outerRange; }

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}

	/** Stops the action sound of an entity. */
	public record ActionStopPayload(int entityId) implements class_8710 {
		public static final class_8710.class_9154<ActionStopPayload> ID =
				new class_8710.class_9154<>(class_2960.method_60655("picasso", "action_sound_stop"));
		public static final class_9139<class_2540, ActionStopPayload> CODEC =
				class_9139.method_56434(class_9135.field_48550, ActionStopPayload::entityId, ActionStopPayload::new);

		public int getEntityId() { return entityId; }

		@Override
		public class_8710.class_9154<? extends class_8710> method_56479() {
			return ID;
		}
	}
}
