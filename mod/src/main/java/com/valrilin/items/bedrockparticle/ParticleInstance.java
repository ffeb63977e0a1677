/*
 * Holds one particle's state and steps it forward one game tick at a time. Position and velocity
 * are in blocks and blocks per second and are integrated in twentieths of a second. The effect's
 * drag and acceleration expressions are evaluated against the particle's own scope, with its age
 * refreshed first. The renderer reads the previous and current positions for interpolation, and
 * reads the age-to-lifetime ratio to pick the flipbook frame.
 */
package com.valrilin.items.bedrockparticle;

import com.valrilin.items.bedrockparticle.effect.ParticleEffect;
import com.valrilin.items.bedrockparticle.molang.Scope;

/**
 * One live particle: a position/velocity (in blocks and blocks-per-second), an age, and a
 * lifetime in ticks.
 *
 * <p>Each particle owns its own {@link Scope}, holding its per-particle variables such as
 * its random samples and age.
 */
final class ParticleInstance {
    final ParticleEffect effect;
    final Scope context;

    // World position (blocks) and velocity (blocks / second). The previous position is
    // copied by tick() to interpolate between ticks for a smooth frame render.
    double posX, posY, posZ;
    double prevPosX, prevPosY, prevPosZ;
    double velocityX, velocityY, velocityZ;

    int age;                 // ticks alive
    final int lifetime;      // total ticks before despawn
    final float scaleX;      // half-extent along the camera-right axis
    final float scaleY;      // half-extent along the camera-up axis (from size[1])

    ParticleInstance(ParticleEffect effect, Scope context,
                     double posX, double posY, double posZ,
                     double velocityX, double velocityY, double velocityZ,
                     int lifetime, float scaleX, float scaleY) {
        this.effect = effect;
        this.context = context;
        this.posX = posX; this.posY = posY; this.posZ = posZ;
        // Previous position starts equal to the spawn point, so the first rendered frame does not
        // interpolate from elsewhere.
        this.prevPosX = posX; this.prevPosY = posY; this.prevPosZ = posZ;
        this.velocityX = velocityX; this.velocityY = velocityY; this.velocityZ = velocityZ;
        this.lifetime = lifetime;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    boolean isExpired() {
        return age >= lifetime;
    }

    /** Advance one tick: apply the effect's dynamics, then translate by velocity. */
    void tick() {
        prevPosX = posX; prevPosY = posY; prevPosZ = posZ;
        // Age is exposed in seconds before any expression runs this tick; at age 30 ticks this is
        // 1.5.
        context.set("variable.particle_age", age / 20.0);

        // Only motion-dynamic effects apply drag and linear acceleration.
        if (effect.hasMotionDynamic) {
            // Acceleration is blocks/sec^2: drag bleeds the carried velocity, then
            // linear_acceleration adds to it.
            double drag = Math.max(0.0, 1.0 - effect.linearDrag.eval(context) / 20.0);
            // Drag is a per-tick multiplier: a linear drag of 4 gives 1 − 4/20 = 0.8. Values of 20
            // or more clamp to 0 and stop the carried velocity.
            velocityX = velocityX * drag + effect.linearAcceleration[0].eval(context) / 20.0;
            velocityY = velocityY * drag + effect.linearAcceleration[1].eval(context) / 20.0;
            velocityZ = velocityZ * drag + effect.linearAcceleration[2].eval(context) / 20.0;
        }

        // Velocity is per second, so each tick moves one twentieth of it; 10 blocks/s moves 0.5
        // blocks per tick.
        posX += velocityX / 20.0;
        posY += velocityY / 20.0;
        posZ += velocityZ / 20.0;

        age++;
    }

    /** The flipbook frame to show now, derived from normalized lifetime (uniform over maxFrame). */
    int getFrame() {
        if (lifetime <= 0) return 0;
        // Age 10 of a 40-tick lifetime with 8 frames gives frame 2. The clamp keeps age equal to
        // lifetime on the last frame instead of one past it.
        int frame = (int) ((double) age / lifetime * effect.maxFrame);
        return Math.min(effect.maxFrame - 1, Math.max(0, frame));
    }
}
