/*
 * Binds a client key, X by default under the picasso category, and turns each press into a toggle
 * packet to the server. The client never flips the state itself. It waits for the EffectPacket
 * reply and passes that state to ArmorCategories, keyed by the local player's method_5667 value.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public final class EffectToggleKey {

    private static final class_304 TOGGLE_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.picasso.effect_toggle",
            class_3675.class_307.field_1668,
            org.lwjgl.glfw.GLFW.GLFW_KEY_X,
            "category.picasso"
    ));

    private EffectToggleKey() {}

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // This loops until method_1436 returns false, so several presses queued within one
            // tick each send their own packet instead of collapsing into one.
            while (TOGGLE_KEY.method_1436()) {
                ClientPlayNetworking.send(new EffectTogglePackets.ToggleKeyPacket());
            }
        });

        ClientPlayNetworking.registerGlobalReceiver(EffectTogglePackets.EffectPacket.ID, (payload, context) -> {
            class_310 client = class_310.method_1551();
            // The update is handed to the client thread with execute. The null check skips replies
            // that arrive while no local player exists.
            client.execute(() -> {
                if (client.field_1724 != null) {
                    ArmorCategories.setEffectState(client.field_1724.method_5667(), payload.state());
                }
            });
        });
    }

}
