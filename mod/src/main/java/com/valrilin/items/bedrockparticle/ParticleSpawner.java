/*
 * Turns a named effect into a burst of live particles at a world position. It looks the effect up
 * in ParticleRegistry, evaluates the burst size and emitter offset once against an emitter scope,
 * then builds one scope per particle with four random samples and an optional radial velocity.
 * Each particle is handed to ParticleRenderer.emit, which takes over ticking and drawing. An
 * unknown name only logs a warning and spawns nothing.
 */
package com.valrilin.items.bedrockparticle;

import com.valrilin.items.PicassoItems;
import com.valrilin.items.bedrockparticle.effect.ParticleEffect;
import com.valrilin.items.bedrockparticle.molang.Scope;

import java.util.Random;

import net.minecraft.class_243;
import net.minecraft.class_638;

/**
 * Spawns Bedrock particle effects into the world. Given an effect name (e.g.
 * {@code "blood_pillar"}) and a world position, it looks up the registered effect and emits
 * its particle burst through the {@link ParticleRenderer}.
 *
 * <p>Names are the effect file names under {@code particles/bedrock/}, so
 * {@code "blood_pillar"} matches {@code blood_pillar.particle.json}.
 */
public final class ParticleSpawner {

    private ParticleSpawner() {}

    /** Spawn the named effect at {@code origin} (a world-space position). */
    public static void spawn(String effectName, class_638 world, class_243 origin) {
        ParticleEffect effect = ParticleRegistry.getByName(effectName);
        if (effect == null) {
            PicassoItems.LOGGER.warn("No Bedrock particle effect registered for '{}' - skipping spawn", effectName);
            return;
        }

        // One Random backs the whole burst, and every per-particle scope below reuses it, so all
        // samples in a burst come from one continuing sequence.
        Scope context = new Scope(new Random());
        context.set("variable.emitter_age", 0.0);

        // Particle count = the instant burst; effects without one emit a single particle.
        int count = 1;
        if (effect.hasRateInstant) {
            // Rounded and clamped, so 7.6 gives 8 particles and any negative result gives none.
            count = Math.max(0, (int) Math.round(effect.numParticles.eval(context)));
        }

        // Burst origin, offset by the emitter shape offset (sampled once per burst).
        class_243 fixedOffset = class_243.field_1353;
        // Evaluated once against the emitter scope, so every particle in the burst shares the same
        // offset origin.
        if (effect.hasShapePoint) {
            fixedOffset = new class_243(
                    effect.offset[0].eval(context),
                    effect.offset[1].eval(context),
                    effect.offset[2].eval(context));
        }
        class_243 burstOrigin = origin.method_1031(fixedOffset.field_1352, fixedOffset.field_1351,
                fixedOffset.field_1350);

        for (int i = 0; i < count; i++) {
            // Each particle gets its own scope, which ParticleInstance later keeps and updates
            // with its age.
            Scope particleContext = new Scope(context.getRandom());
            // The four samples are drawn before the speed and direction, so the draw order fixes
            // which values each particle receives from the shared Random.
            particleContext.set("variable.particle_random_1", particleContext.getRandom().nextDouble());
            particleContext.set("variable.particle_random_2", particleContext.getRandom().nextDouble());
            particleContext.set("variable.particle_random_3", particleContext.getRandom().nextDouble());
            particleContext.set("variable.particle_random_4", particleContext.getRandom().nextDouble());

            // Velocity: a random direction scaled by the initial_speed sample (blocks/second),
            // or none when the effect has no speed or it evaluates to zero.
            class_243 velocity = class_243.field_1353;
            if (effect.hasInitialSpeed) {
                double speed = effect.initialSpeed.eval(particleContext);
                if (speed != 0.0) {
                    // The unit direction is multiplied by the speed, so a speed of 3 gives 3
                    // blocks per second outward along a random direction.
                    velocity = randomUnitVector(particleContext.getRandom()).method_1021(speed);
                }
            }

            ParticleRenderer.emit(effect, burstOrigin, velocity, particleContext);
        }
    }

    /** A uniformly random direction vector (unit length), for radial particle bursts. */
    private static class_243 randomUnitVector(Random random) {
        // Taking z uniform in [-1, 1] with a uniform angle spreads directions evenly over the
        // sphere. For example, z = 0 gives r = 1, a point on the equator, and z = ±1 gives r = 0,
        // a pole.
        double theta = random.nextDouble() * Math.PI * 2.0;
        double z = random.nextDouble() * 2.0 - 1.0;
        double r = Math.sqrt(1.0 - z * z);
        return new class_243(r * Math.cos(theta), r * Math.sin(theta), z);
    }
}
