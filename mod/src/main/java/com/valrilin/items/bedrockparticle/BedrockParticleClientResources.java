/*
 * Registers a client resource reload listener that, on every reload, rebuilds the particle effect
 * tables from the reloaded resources and then makes sure the renderer's tick and draw hooks are
 * installed.
 */
package com.valrilin.items.bedrockparticle;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

/**
 * Loads the Bedrock particle effects and hooks up the in-world renderer on the client,
 * on every resource reload.
 */
public final class BedrockParticleClientResources implements SimpleSynchronousResourceReloadListener {

    /**
     * Returned from getFabricId so Fabric can identify this listener among other reload listeners.
     */
    private static final class_2960 ID = class_2960.method_60655("picasso", "bedrock_particle_resources");

    private BedrockParticleClientResources() {}

    public static void register() {
        ResourceManagerHelper.get(class_3264.field_14188)
                .registerReloadListener(new BedrockParticleClientResources());
    }

    @Override
    public class_2960 getFabricId() {
        return ID;
    }

    @Override
    public void method_14491(class_3300 manager) {
        ParticleRegistry.loadAll(manager);
        // Runs after loading on every reload, but ParticleRenderer.register keeps its own flag, so
        // its events are hooked only on the first call.
        ParticleRenderer.register();
    }
}
