/*
 * Client keys that only notify the server: the armor action key (V) sends an empty
 * ActionButtonPayload and the backpack key (B) an empty BackpackOpenPayload, once per press. The
 * server decides what, if anything, happens.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class ClientKeyBindings {

    private static final class_304 actionKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.picasso.action_button", class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, "category.picasso"));
    private static final class_304 backpackKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.picasso.backpack_open", class_3675.class_307.field_1668, GLFW.GLFW_KEY_B, "category.picasso"));

    private ClientKeyBindings() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (actionKey.method_1436()) {
                ClientPlayNetworking.send(new ActionButtonNetworking.ActionButtonPayload());
            }
            while (backpackKey.method_1436()) {
                ClientPlayNetworking.send(new BackpackNetworking.BackpackOpenPayload());
            }
        });
    }
}
