/*
 * Plays action sounds on the client. A start packet stops any sound already tracked for the same
 * entity, builds an ActionSound from the payload and plays it; a stop packet removes and stops the
 * sound, and a disconnect clears the map. activeSounds maps an entity id to its sound, so each
 * entity has at most one. Every tick the sound moves to its entity and recomputes its volume from
 * the camera distance. Once the entity is missing or removed, the sound stops itself and drops its
 * map entry. skipAudio lets a stream start partway in.
 */
package com.valrilin.items;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4234;

/**
 * Client-side receiver/player for the action start/stop packets. A started action
 * plays its sound until a stop packet arrives or its entity is gone.
 */
public final class ActionSoundHandler {
	private static final Map<Integer, ActionSound> activeSounds = new HashMap<>();

	private ActionSoundHandler() {
	}

	public static void registerListeners() {
		ClientPlayNetworking.registerGlobalReceiver(ActionPackets.ActionStartPayload.ID, (payload, context) -> {
			class_310 client = context.client();
			// Stopping first makes a new start replace an earlier sound for the same entity
			// instead of overlapping it.
			stopSound(client, payload.getEntityId());
			ActionSound sound = new ActionSound(payload);
			activeSounds.put(payload.getEntityId(), sound);
			client.method_1483().method_4873(sound);
		});
		ClientPlayNetworking.registerGlobalReceiver(ActionPackets.ActionStopPayload.ID,
				(payload, context) -> stopSound(context.client(), payload.getEntityId()));
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> activeSounds.clear());
	}

	private static void stopSound(class_310 client, int entityId) {
		ActionSound sound = activeSounds.remove(entityId);
		if (sound != null) {
			client.method_1483().method_4870(sound);
		}
	}

	/**
	 * Reads past the first {@code startTick} ticks (1/20 s each) of {@code stream}
	 * and returns the same stream, so playback starts at that point.
	 */
	public static class_4234 skipAudio(class_4234 stream, int startTick) {
		AudioFormat format = stream.method_19719();
		// Frame size is held at 1 or more, because AudioFormat reports an unspecified size as -1.
		int frameSize = Math.max(1, format.getFrameSize());
		// Bytes to discard are frames per second, times seconds, times bytes per frame; e.g. 44100
		// Hz, startTick 10 and 4-byte frames give 22050 frames, which is 88200 bytes.
		long bytesToSkip = (long) (format.getFrameRate() * (startTick / 20.0)) * frameSize;
		try {
			while (bytesToSkip > 0) {
				// Reads chunks of at most 65536 bytes; a null or empty buffer means the stream has
				// ended, and the skip stops early.
				ByteBuffer buffer = stream.method_19720((int) Math.min(bytesToSkip, 65536));
				if (buffer == null || !buffer.hasRemaining()) {
					break;
				}
				bytesToSkip -= buffer.remaining();
			}
		} catch (IOException exception) {
			// After a read error the partly skipped stream is still returned, so playback begins
			// wherever reading stopped.
			PicassoItems.LOGGER.warn("Could not skip into action sound: {}", exception.toString());
		}
		return stream;
	}

	/** Distance-attenuated sound that follows its entity. */
	public static final class ActionSound extends class_1101 {
		private final int entityId;
		private final int offsetTicks;
		private final float maxVolume;
		private final float innerRange;
		private final float outerRange;

		ActionSound(ActionPackets.ActionStartPayload payload) {
			super(class_3414.method_47908(payload.getSoundId()), class_3419.field_15248, class_1113.method_43221());
			this.entityId = payload.getEntityId();
			this.offsetTicks = payload.getActionId();
			this.maxVolume = payload.getMaxVolume();
			// outerRange is at least 1 and innerRange is clamped to between 0 and outerRange, so
			// the fade span used in updateVolume is never negative.
			this.outerRange = Math.max(1.0f, payload.getOuterRange());
			this.innerRange = Math.max(0.0f, Math.min(payload.getInnerRange(), this.outerRange));
			this.field_5441 = 1.0f;
			this.field_5446 = false;
			this.field_5440 = class_1113.class_1114.field_5478;
			this.updateVolume();
		}

		public int getOffsetTicks() {
			return offsetTicks;
		}

		@Override
		public boolean method_4785() {
			return true;
		}

		@Override
		public void method_16896() {
			// remove(entityId, this) drops the map entry only while it still points to this sound,
			// so a newer sound for the same entity is kept.
			if (!updateVolume()) {
				method_24876();
				activeSounds.remove(entityId, this);
			}
		}

		private boolean updateVolume() {
			class_310 client = class_310.method_1551();
			// With no world loaded, the entity counts as missing.
			class_1297 entity = client.field_1687 == null ? null : client.field_1687.method_8469(entityId);
			if (entity == null || entity.method_31481()) {
				return false;
			}

			field_5439 = entity.method_23317();
			field_5450 = entity.method_23320();
			field_5449 = entity.method_23321();
			double distance = client.field_1773.method_19418().method_19326()
					.method_1022(new class_243(field_5439, field_5450, field_5449));
			// Full volume inside innerRange, fading linearly to silence at outerRange
			float attenuation = distance <= innerRange ? 1.0f
					: (float) Math.max(0.0, (outerRange - distance) / Math.max(0.001, outerRange - innerRange));
			field_5442 = maxVolume * attenuation;
			return true;
		}
	}
}
