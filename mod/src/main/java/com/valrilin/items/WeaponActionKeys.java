/*
 * Registers a client key binding and, at the end of each client tick, sends one empty
 * WeaponActionPayload when a fresh press is seen.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side keybind for weapon action and defend animations.
 *
 * <p>Press the bound key (default: {@code C}) to notify the server via
 * {@link WeaponActionNetworking.WeaponActionPayload}, which triggers the
 * animations.
 */
public final class WeaponActionKeys {

    /**
     * Registering in the static initializer means the binding exists as soon as the class loads,
     * which calling register() causes.
     */
    private static final class_304 weaponActionKey = KeyBindingHelper.registerKeyBinding(
            new class_304("key.picasso.weapon_action_button", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, "category.picasso")
    );
    private static boolean wasPressed = false;

    private WeaponActionKeys() {}

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            boolean pressed = false;
            while (weaponActionKey.method_1436()) pressed = true;

            if (pressed && !wasPressed) {
                // Notify server, which will trigger animations for both sides
                ClientPlayNetworking.send(new WeaponActionNetworking.WeaponActionPayload());
            }
            // Stores method_1434() for the next tick, and a true value there suppresses the send
            // for a click queued while it held.
            wasPressed = weaponActionKey.method_1434();
        });
    }
}
