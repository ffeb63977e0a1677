/*
 * Checks the Bedrock particle path from loading to removal. ParticleRegistry.loadAll reads effect
 * JSON from an in-memory resource manager. ParticleSpawner.spawn looks an effect up by name and
 * adds ParticleInstance objects to ParticleRenderer's static particles list. The renderer's
 * end-of-tick listener then moves and prunes them. The list is static and shared by all tests, so
 * load() empties it and reloads the registry before each test, and the tests read it through
 * reflection.
 */
package com.valrilin.items.bedrockparticle;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.valrilin.items.bedrockparticle.effect.ParticleEffect;

import java.lang.reflect.Field;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_638;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ParticleSpawnerTest {

    /**
     * A burst effect whose numbers can be traced through the asserts: 2 + 3 gives 5 particles, the
     * offset lifts them 2 blocks, the speed is 4 per second, max_lifetime 0.1 s is 2 ticks, and
     * the flipbook has 8 frames. The size's y expression multiplies a random by 0, so it is always
     * 1.
     */
    private static final String BURST = """
            {"format_version":"1.10.0","particle_effect":{
              "description":{"identifier":"picasso:blood_pillar",
                "basic_render_parameters":{"material":"particles_alpha","texture":"/textures/particle/blood"}},
              "components":{
                "minecraft:emitter_rate_instant":{"num_particles":"2 + 3"},
                "minecraft:emitter_shape_point":{"offset":[0, "1 + 1", 0]},
                "minecraft:particle_lifetime_expression":{"max_lifetime":0.1},
                "minecraft:particle_initial_speed":4,
                "minecraft:particle_appearance_billboard":{"size":[0.5, "variable.particle_random_1 * 0 + 1"],
                  "uv":{"texture_width":128,"texture_height":64,"flipbook":{"base_UV":[0,0],"size_UV":[8,8],"step_UV":[8,0],"max_frame":8}}}}}}
            """;

    @SuppressWarnings("unchecked")
    private static List<ParticleInstance> live() throws Exception {
        // Reads ParticleRenderer's private static particles list by reflection. get(null) works
        // only because the field is static, and the list returned is the live one, so clear()
        // empties the renderer's state.
        Field f = ParticleRenderer.class.getDeclaredField("particles");
        f.setAccessible(true);
        return (List<ParticleInstance>) f.get(null);
    }

    private static class_2960 file(String name) {
        // Builds the resource location picasso:particles/bedrock/<name>.particle.json for each
        // test effect file.
        return class_2960.method_60655("picasso", "particles/bedrock/" + name + ".particle.json");
    }

    @BeforeEach
    void load() throws Exception {
        live().clear();
        // Four files: a valid effect, one whose identifier has no namespace, one calling an
        // unknown Molang function, and a .txt file outside the .particle.json pattern. Only the
        // first is expected to register.
        ParticleRegistry.loadAll(new class_3300.Simple()
                .put(file("blood_pillar"), BURST)
                .put(file("no_namespace"), BURST.replace("picasso:blood_pillar", "spark"))
                .put(file("bad_function"), BURST.replace("2 + 3", "math.nope(1)"))
                .put(class_2960.method_60655("picasso", "particles/bedrock/readme.txt"), "not an effect"));
    }

    @Test
    void effectParsesAndBurstEmitsFromOrigin() throws Exception {
        ParticleEffect effect = ParticleEffect.parse(JsonParser.parseString(BURST).getAsJsonObject());
        assertEquals(class_2960.method_60654("picasso:blood_pillar"), effect.id);
        // The texture path loses its leading slash, gets the picasso namespace and gains .png.
        assertEquals(class_2960.method_60654("picasso:textures/particle/blood.png"), effect.texture);
        assertTrue(effect.hasRateInstant && effect.hasShapePoint && effect.hasBillboard && !effect.hasMotionDynamic);
        assertEquals(128, effect.textureWidth);
        assertEquals(8, effect.maxFrame);

        ParticleSpawner.spawn("blood_pillar", new class_638(), new class_243(10, 64, -3));
        // Five particles, from num_particles 2 + 3.
        assertEquals(5, live().size());
        for (ParticleInstance p : live()) {
            assertEquals(10, p.posX);
            // The offset [0, 2, 0] is added to the origin's y of 64.
            assertEquals(66, p.posY);
            assertEquals(-3, p.posZ);
            // Speed 4 fixes only the length of the velocity vector; its direction is not checked.
            assertEquals(4, Math.sqrt(p.velocityX * p.velocityX + p.velocityY * p.velocityY + p.velocityZ * p.velocityZ), 1e-9);
            // 0.1 s at 20 ticks per second is 2 ticks.
            assertEquals(2, p.lifetime);
            // Each scale is half the billboard size: 0.5 becomes 0.25, and the y expression's 1
            // becomes 0.5.
            assertEquals(0.25f, p.scaleX);
            assertEquals(0.5f, p.scaleY);
        }
    }

    @Test
    void brokenEffectsAreSkippedAndUnknownNamesSpawnNothing() throws Exception {
        assertNotNull(ParticleRegistry.getById(class_2960.method_60654("picasso:blood_pillar")));
        // A file whose identifier has no namespace and a file whose num_particles fails to parse
        // are both skipped, and the rest of the load still goes on. The .txt file registers
        // nothing.
        assertNull(ParticleRegistry.getByName("no_namespace"));
        assertNull(ParticleRegistry.getByName("bad_function"));
        assertNull(ParticleRegistry.getByName("readme"));
        // Spawning a name that is not registered adds no particles and does not throw.
        ParticleSpawner.spawn("no_namespace", new class_638(), class_243.field_1353);
        assertTrue(live().isEmpty());
    }

    @Test
    void clientTicksMoveParticlesASecondsTwentiethAndPruneThemAfterTheirLifetime() throws Exception {
        // Registering twice must still leave a single tick listener, which the last assert checks.
        ParticleRenderer.register();
        ParticleRenderer.register();
        ParticleSpawner.spawn("blood_pillar", new class_638(), class_243.field_1353);
        ClientTickEvents.END_CLIENT_TICK.fire(l -> l.onEndTick(null));
        for (ParticleInstance p : live()) {
            // After one tick, each particle has moved speed/20 = 4/20 = 0.2 from its start at (0,
            // 2, 0).
            assertEquals(0.2, Math.sqrt(p.posX * p.posX + (p.posY - 2) * (p.posY - 2) + p.posZ * p.posZ), 1e-9);
            assertEquals(4, p.getFrame()); // age 1 of 2 ticks, 8 frames
        }
        ClientTickEvents.END_CLIENT_TICK.fire(l -> l.onEndTick(null));
        assertEquals(5, live().size()); // expired in this tick, still drawn until the next
        ClientTickEvents.END_CLIENT_TICK.fire(l -> l.onEndTick(null));
        // The third tick removes the particles that expired on the second.
        assertTrue(live().isEmpty());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners().size());
    }
}
