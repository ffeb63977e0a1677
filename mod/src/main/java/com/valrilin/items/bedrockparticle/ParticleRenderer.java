/*
 * Owns the single list of live particles and drives them through two client events. Each client
 * tick prunes expired particles and advances the rest. Each world render groups the particles by
 * texture and draws every one as a camera-facing quad, interpolated between ticks and lit from its
 * block. ParticleSpawner feeds new particles in through emit, which turns the effect's size and
 * lifetime expressions into fixed per-particle values.
 */
package com.valrilin.items.bedrockparticle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.valrilin.items.bedrockparticle.effect.ParticleEffect;
import com.valrilin.items.bedrockparticle.molang.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_761;
import net.minecraft.class_9801;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Emits and renders Bedrock particle effects in-world: the glue that turns a parsed
 * {@link ParticleEffect} into a particle you can see.
 *
 * <p>Particles are client-side and purely visual. {@link #register()} wires two Fabric
 * client events: {@code END_CLIENT_TICK} advances/prunes the live particle list, and
 * {@code AFTER_ENTITIES} draws each particle as a camera-facing, untinted textured quad,
 * one buffer per texture.
 *
 * <p>Particles enter the world through {@link #emit}.
 */
public final class ParticleRenderer {

    /**
     * Shared by emit, tick and renderAll; particles stay here from emit until tick prunes them.
     */
    private static final List<ParticleInstance> particles = new ArrayList<>();

    /**
     * Guards register so repeated reloads do not add duplicate tick and render listeners.
     */
    private static boolean registered;

    private ParticleRenderer() {}

    public static void register() {
        // Called on every resource reload; hook the events only once.
        if (registered) return;
        registered = true;
        ClientTickEvents.END_CLIENT_TICK.register(client -> tick());
        WorldRenderEvents.AFTER_ENTITIES.register(ParticleRenderer::renderAll);
    }

    /**
     * Spawn one particle of the given effect at {@code position} (world space) moving
     * with {@code velocity} (blocks/sec - the units the tick loop integrates in).
     * The caller supplies the fully-prepared {@code context} (per-particle random
     * samples). Called once per particle in the burst.
     */
    static void emit(ParticleEffect effect, class_243 position, class_243 velocity, Scope context) {
        // size[x,y] are the billboard's full width/height; the vertex sign magnitudes below are
        // half-extents, so divide by 2. An effect without a billboard size falls back
        // to a fixed 1x1 quad.
        float halfWidth  = effect.hasBillboard ? (float) (effect.size[0].eval(context) / 2.0) : 0.5F;
        float halfHeight = effect.hasBillboard ? (float) (effect.size[1].eval(context) / 2.0) : 0.5F;
        // Effects without a lifetime expression live one second.
        double lifetimeSeconds = effect.hasLifetimeExpr ? effect.maxLifetime.eval(context) : 1.0;
        // The lifetime is converted to ticks with a floor of one, so 0.74 s becomes round(14.8) =
        // 15 ticks, and zero or negative becomes 1.
        int lifetimeTicks = Math.max(1, (int) Math.round(lifetimeSeconds * 20.0));
        particles.add(new ParticleInstance(effect, context,
                position.field_1352, position.field_1351, position.field_1350,
                velocity.field_1352, velocity.field_1351, velocity.field_1350,
                lifetimeTicks, halfWidth, halfHeight));
    }

    /** Advance all particles one tick and prune the expired ones. */
    private static void tick() {
        if (particles.isEmpty()) return;
        // Pruning runs before advancing, so a particle that reaches its lifetime in this tick is
        // still drawn until the next tick removes it.
        particles.removeIf(ParticleInstance::isExpired);
        for (ParticleInstance particle : particles) {
            particle.tick();
        }
    }

    private static void renderAll(WorldRenderContext context) {
        if (particles.isEmpty() || context.world() == null) return;

        // Group by texture so each distinct texture is bound once.
        Map<class_2960, List<ParticleInstance>> byTexture = new HashMap<>();
        for (ParticleInstance particle : particles) {
            // Particles without a texture are still ticked and expire normally, but they are never
            // drawn.
            if (particle.effect.texture == null) continue;
            byTexture.computeIfAbsent(particle.effect.texture, t -> new ArrayList<>()).add(particle);
        }
        if (byTexture.isEmpty()) return; // nothing has a drawable texture

        class_4184 camera = context.camera();
        // The fraction of the current tick, used to interpolate between each particle's previous
        // and current position.
        float partialTick = context.tickCounter().method_60637(true);
        // Camera rotation, so each particle quad faces the view.
        Quaternionf cameraRotation = new Quaternionf(camera.method_23767());
        class_243 cameraPos = camera.method_19326();

        // Turned on here and turned off at the end, so the light values written per vertex take
        // effect only for these draws.
        context.lightmapTextureManager().method_3316(); // enable the lightmap
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Depth writes are on, so particles can occlude each other and later geometry.
        RenderSystem.depthMask(true);

        RenderSystem.setShader(class_757::method_34546);

        for (var entry : byTexture.entrySet()) {
            RenderSystem.setShaderTexture(0, entry.getKey());
            // A fresh buffer is begun per texture. Its vertex layout must match the four
            // attributes written in emitVertex: position, UV, color and light.
            class_287 buffer = class_289.method_1348().method_60827(
                    class_293.class_5596.field_27382, class_290.field_1584);
            for (ParticleInstance particle : entry.getValue()) {
                renderParticle(buffer, particle, cameraRotation, cameraPos, partialTick, context.world());
            }
            // A null result is checked before drawing, and only a non-null buffer is submitted.
            class_9801 built = buffer.method_60794();
            if (built != null) {
                class_286.method_43433(built); // uploads the built buffer and issues the draw
            }
        }

        RenderSystem.depthMask(true); // restore Minecraft's default for the rest of the frame
        RenderSystem.disableBlend();
        // Pairs with the enable call above, so the lightmap state after this pass matches its
        // state before it.
        context.lightmapTextureManager().method_3315(); // disable the lightmap again
    }

    /**
     * Emit one camera-facing quad for a particle. Corner signs line up with the UV corners
     * (+w+h -> top-right, -w+h -> top-left, -w-h -> bottom-left, +w-h -> bottom-right).
     */
    private static void renderParticle(class_287 buffer, ParticleInstance particle, Quaternionf cameraRotation,
                                       class_243 cameraPos, float partialTick, class_638 world) {
        // Interpolated and then made relative to the camera. With prevPosX 10, posX 10.2 and
        // partialTick 0.5, the result is 10.1 minus the camera X.
        float x = (float) (class_3532.method_16436(partialTick, particle.prevPosX, particle.posX) - cameraPos.field_1352);
        float y = (float) (class_3532.method_16436(partialTick, particle.prevPosY, particle.posY) - cameraPos.field_1351);
        float z = (float) (class_3532.method_16436(partialTick, particle.prevPosZ, particle.posZ) - cameraPos.field_1350);

        // Pick this frame's cell from the flipbook: base + frame * step in texture pixels,
        // normalized to UV space by the texture size.
        int frame = particle.getFrame();
        ParticleEffect effect = particle.effect;
        // Flipbook cell origin in pixels. With base 0, step 8 and frame 3, u0Px is 24; with a cell
        // 8 wide on a 128-pixel texture, u0 is 0.1875 and u1 is 0.25.
        double u0Px = effect.flipbookBaseUv[0].eval(particle.context) + frame * effect.flipbookStepUv[0].eval(particle.context);
        double v0Px = effect.flipbookBaseUv[1].eval(particle.context) + frame * effect.flipbookStepUv[1].eval(particle.context);
        double cellWidthPx = effect.flipbookSizeUv[0].eval(particle.context);
        double cellHeightPx = effect.flipbookSizeUv[1].eval(particle.context);
        float u0 = (float) (u0Px / effect.textureWidth);
        float u1 = (float) ((u0Px + cellWidthPx) / effect.textureWidth);
        float v0 = (float) (v0Px / effect.textureHeight);
        float v1 = (float) ((v0Px + cellHeightPx) / effect.textureHeight);

        // Light from the block at the particle's position; full brightness where that chunk
        // isn't loaded.
        class_2338 blockPos = class_2338.method_49637(particle.posX, particle.posY, particle.posZ);
        // Light is sampled at the current tick position, not at the interpolated one used for
        // drawing.
        int lightUv = world.method_22340(blockPos)
                ? class_761.method_23794(world, blockPos) : 15728880;
        // The four corners are written in a fixed winding (bottom-right, top-right, top-left,
        // bottom-left), each paired with its matching UV corner.
        emitVertex(buffer, cameraRotation, x, y, z,  1.0F, -1.0F, particle, u1, v1, lightUv);
        emitVertex(buffer, cameraRotation, x, y, z,  1.0F,  1.0F, particle, u1, v0, lightUv);
        emitVertex(buffer, cameraRotation, x, y, z, -1.0F,  1.0F, particle, u0, v0, lightUv);
        emitVertex(buffer, cameraRotation, x, y, z, -1.0F, -1.0F, particle, u0, v1, lightUv);
    }

    /** Emit one vertex: the corner offset turned to face the camera, placed at the camera-relative position. */
    private static void emitVertex(class_287 buffer, Quaternionf cameraRotation, float px, float py, float pz,
                                   float cornerX, float cornerY, ParticleInstance particle, float u, float v,
                                   int lightUv) {
        // Each corner is scaled by the half extents in camera space, turned by the camera rotation
        // so the quad faces the viewer, and then moved to the particle's camera-relative position.
        Vector3f offset = new Vector3f(cornerX * particle.scaleX, cornerY * particle.scaleY, 0.0F)
                .rotate(cameraRotation)
                .add(px, py, pz);
        // Color is fixed opaque white, so the texture shows untinted and only the light value
        // varies per particle.
        buffer.method_22912(offset.x(), offset.y(), offset.z())
                .method_22913(u, v)
                .method_22915(1.0F, 1.0F, 1.0F, 1.0F)
                .method_60803(lightUv);
    }

}
