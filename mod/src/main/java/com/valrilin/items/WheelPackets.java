/*
 * The Infinity Gauntlet wheel's packets. The client sends SelectPacket with the chosen slot (0-8,
 * or 9 for none); the server sets that slot on the wheel item the player holds and answers with
 * WheelState: the screen flash colour (ARGB, 0 = none) and its fade, and the camera shake.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class WheelPackets {

    /** Flash alpha and length, and shake strength and length, of a chosen stone. */
    private static final int FLASH_ALPHA = 0x80;
    private static final int FADE_TICKS = 20;
    private static final int SHAKE_STRENGTH = 40;
    private static final int SHAKE_TICKS = 12;

    private WheelPackets() {
    }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(SelectPacket.TYPE, SelectPacket.CODEC);
        PayloadTypeRegistry.playS2C().register(WheelState.TYPE, WheelState.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(SelectPacket.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            context.server().execute(() -> select(player, payload.slot()));
        });
    }

    private static void select(class_3222 player, int slot) {
        if (slot < 0 || slot > WheelSlots.NONE) return;
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (WheelSlots.isWheelItem(stack)) {
                WheelSlots.setWheelIndex(stack, slot);
                // The centre puts the gauntlet out: no flash and no shake.
                ServerPlayNetworking.send(player, slot == WheelSlots.NONE
                        ? new WheelState(0, 0, 0, 0)
                        : new WheelState((FLASH_ALPHA << 24) | WheelSlots.colorOf(slot), FADE_TICKS, SHAKE_STRENGTH, SHAKE_TICKS));
                return;
            }
        }
    }

    public record SelectPacket(int slot) implements class_8710 {
        public static final class_8710.class_9154<SelectPacket> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "wheel_select"));
        public static final class_9139<class_2540, SelectPacket> CODEC =
                class_9139.method_56434(class_9135.field_48550, SelectPacket::slot, SelectPacket::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record WheelState(int overlayColor, int fadeDuration, int shakeStrength, int shakeTicks) implements class_8710 {
        public static final class_8710.class_9154<WheelState> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "wheel_state"));
        public static final class_9139<class_2540, WheelState> CODEC = class_9139.method_56434(class_9135.field_48554,
                s -> s.overlayColor() + ":" + s.fadeDuration() + ":" + s.shakeStrength() + ":" + s.shakeTicks(),
                text -> {
                    String[] parts = text.split(":");
                    return new WheelState(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                            Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
                });

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
