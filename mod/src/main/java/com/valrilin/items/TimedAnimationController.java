/*
 * GeckoLib animation controller that accepts a trigger only while it is stopped, and records the
 * trigger time so callers can read how far the animation has run. tryTriggerAnimation sets the
 * timestamp, and getElapsedProgress converts the time since then into ticks. The value is -1
 * before the first trigger and whenever the controller is stopped.
 */
package com.valrilin.items;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;

/**
 * A GeckoLib {@link AnimationController} that remembers when the active triggerable
 * animation started and exposes the elapsed progress.
 */
public class TimedAnimationController<T extends GeoAnimatable> extends AnimationController<T> {
    /**
     * -1 marks "never triggered"; System.nanoTime values are measured from this sentinel only
     * after a trigger.
     */
    private long lastTriggerNanos = -1;

    public TimedAnimationController(T animatable, String name, int transitionLength, AnimationStateHandler<T> animationHandler) {
        super(animatable, name, transitionLength, animationHandler);
    }

    /**
     * Mirrors the base trigger flow but only resets/restarts when no animation is
     * currently running.
     */
    @Override
    public boolean tryTriggerAnimation(String name) {
        if (!this.triggerableAnimations.containsKey(name))
            return false;

        if (this.getAnimationState() != State.STOPPED)
            return false;

        // The reset and the timestamp come before the base trigger, so a successful trigger starts
        // from a clean state with a fresh start time. If the base call returns false, the
        // controller stays stopped, and progress still reads -1.
        forceAnimationReset();
        this.lastTriggerNanos = System.nanoTime();
        return super.tryTriggerAnimation(name);
    }

    /**
     * Elapsed animation progress in 20 TPS ticks, or -1 when no triggerable
     * animation is current.
     */
    public double getElapsedProgress() {
        if (this.lastTriggerNanos < 0 || this.getAnimationState() == State.STOPPED)
            return -1.0D;
        // Example: 150 ms after the trigger, the result is 150,000,000 / 50,000,000 = 3.0 ticks.
        return (System.nanoTime() - this.lastTriggerNanos) / 50_000_000.0D; // 1 tick = 50 ms
    }
}
