/*
 * Animation controller that refuses a new trigger while an animation is still playing and records
 * the time of each accepted trigger. This lets the renderer compute how far the defend animation
 * has run, measured in real time rather than game ticks.
 */
package com.valrilin.items;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;

public class DefendAnimationController<T extends GeoAnimatable> extends AnimationController<T> {

    /**
     * Holds the System.nanoTime value of the last accepted trigger; it stays -1 until the first
     * trigger.
     */
    private long lastTriggerNanos = -1L;

    public DefendAnimationController(T animatable, String name, int defaultTransitionLength, AnimationStateHandler<T> animationHandler) {
        super(animatable, name, defaultTransitionLength, animationHandler);
    }

    @Override
    public boolean tryTriggerAnimation(String animationName) {
        if (!this.triggerableAnimations.containsKey(animationName)) return false;
        // Defesa não anima mais de novo enquanto já está em andamento (limite de uma por vez).
        if (this.getAnimationState() != AnimationController.State.STOPPED) return false;
        // The reset makes the animation start from its beginning, and the time is stored before
        // super runs, even when super then returns false.
        this.forceAnimationReset();
        this.lastTriggerNanos = System.nanoTime();
        return super.tryTriggerAnimation(animationName);
    }

    /** Ticks (50 ms) desde o último trigger, ou -1 se a animação não está rodando. */
    public double getElapsedTicks() {
        if (lastTriggerNanos < 0 || this.getAnimationState() == AnimationController.State.STOPPED) return -1;
        // Example: 125 ms after the trigger gives 125,000,000 / 50,000,000 = 2.5 ticks; the value
        // is fractional and does not depend on the game tick count.
        return (System.nanoTime() - lastTriggerNanos) / 50_000_000.0;
    }
}
