/*
 * Server-to-client list of entities that carry a timed effect (the Pokémon detector's glow) and
 * for how many ticks. The client keeps them in TimedEffects.
 */
package com.valrilin.items;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class TimedEffectPackets {

    private TimedEffectPackets() {
    }

    public static void register() {
        // Registers the payload type with its codec for the server-to-client direction, so this
        // must run before send can deliver a TimedEffectPacket.
        PayloadTypeRegistry.playS2C().register(TimedEffectPacket.ID, TimedEffectPacket.CODEC);
    }

    public static void send(class_3222 player, List<Integer> entityIds, int durationTicks) {
        ServerPlayNetworking.send(player, new TimedEffectPacket(entityIds, durationTicks));
    }

    public record TimedEffectPacket(List<Integer> entityIds, int durationTicks) implements class_8710 {
        public static final class_8710.class_9154<TimedEffectPacket> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "timed_effect"));
        /** Written as "duration;id,id,...". */
        public static final class_9139<class_2540, TimedEffectPacket> CODEC = class_9139.method_56434(class_9135.field_48554,
                packet -> {
                    // Duration 40 with ids [5, 12] is written as "40;5,12", and an empty id list
                    // as "40;".
                    StringBuilder text = new StringBuilder().append(packet.durationTicks()).append(';');
                    for (int i = 0; i < packet.entityIds().size(); i++) {
                        // A comma goes only between ids, so the list never ends in a trailing
                        // comma.
                        if (i > 0) text.append(',');
                        text.append(packet.entityIds().get(i));
                    }
                    return text.toString();
                },
                text -> {
                    // The -1 limit keeps a trailing empty part, so "40;" splits into ["40", ""];
                    // without it, parts[1] would not exist for an empty list.
                    String[] parts = text.split(";", -1);
                    List<Integer> ids = new ArrayList<>();
                    for (String id : parts[1].split(",")) {
                        // Splitting "" on commas yields one empty string, and skipping it makes an
                        // empty list decode back to an empty list.
                        if (!id.isEmpty()) ids.add(Integer.parseInt(id));
                    }
                    return new TimedEffectPacket(ids, Integer.parseInt(parts[0]));
                });

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
