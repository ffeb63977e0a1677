/*
 * Wires a key binding and a network receiver on the client. Each client tick sends one
 * ToggleRequest for every pending press of EFFECT_TOGGLE_KEY. Each incoming EffectPacket is handed
 * to ArmorCategories.applyEffect with the local player's id. The key binding is registered when the
 * class loads, and register hooks up both listeners and should run once during client setup.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

/**
 * Client-side half of the effect system. Listens for {@link EffectTogglePackets.EffectPacket} from the server
 * and applies it via {@link ArmorCategories}. Bound to pressing 'X'.
 */
public final class ClientEffectToggle {

    /** Press this to toggle your own effect. */
    private static final class_304 EFFECT_TOGGLE_KEY = KeyBindingHelper.registerKeyBinding(
            new class_304("key.picasso.effect_toggle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_X, "category.picasso")
    );

    private ClientEffectToggle() {
    }

    public static void register() {
        // Poll the key binding each client tick and send a request to the server when pressed.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop repeats until method_1436 returns false, so one request is sent for every
            // true result within a single tick rather than one per tick.
            while (EFFECT_TOGGLE_KEY.method_1436()) {
                ClientPlayNetworking.send(new EffectTogglePackets.ToggleKeyPacket());
            }
        });

        // Apply the received effect to the local player on the client thread.
        ClientPlayNetworking.registerGlobalReceiver(EffectTogglePackets.EffectPacket.ID, (payload, context) -> {
            class_310 client = class_310.method_1551();
            client.execute(() -> {
                // When field_1724 is null the packet is dropped without effect; nothing queues it
                // for later.
                if (client.field_1724 != null) {
                    ArmorCategories.applyEffect(client.field_1724.method_5667(), payload.getEffect());
                }
            });
        });
    }
}
