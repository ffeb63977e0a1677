/*
 * Registers a client key binding (GLFW key N, category.picasso). At the end of every client tick
 * it sends one empty CosmeticActionPayload per queued press. All targeting and cooldown logic is
 * on the server side in CosmeticActionHandler.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class CosmeticActionKeyBinding
{
    private static final class_304 cosmeticActionKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.picasso.cosmetic_action",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_N,
            "category.picasso"
    ));

    private CosmeticActionKeyBinding()
    {
    }

    public static void register()
    {
        ClientTickEvents.END_CLIENT_TICK.register(client ->
        {
            // Looping drains every press queued since the last tick, so several quick presses send
            // several payloads; the server's per-id cooldown then drops the extras.
            while (cosmeticActionKey.method_1436())
            {
                ClientPlayNetworking.send(new CosmeticActionHandler.CosmeticActionPayload());
            }
        });
    }
}
