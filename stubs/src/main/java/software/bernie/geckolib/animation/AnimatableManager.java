// Stand-in for GeckoLib (AnimatableManager): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

/** The controllers of one animatable instance, registered by its registerControllers on creation. */
public class AnimatableManager<T> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    protected AnimatableManager() {}

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        for (AnimationController<?> controller : registrar.controllers) {
            this.controllers.put(controller.getName(), (AnimationController<T>) controller);
        }
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }

    /** Triggers on the named controller, or on every controller that knows the animation when null. */
    public void tryTriggerAnimation(String controllerName, String animName) {
        for (AnimationController<T> controller : controllers.values()) {
            if (controllerName == null || controllerName.equals(controller.getName())) {
                controller.tryTriggerAnimation(animName);
            }
        }
    }

    /** Runs every controller's state handler once. */
    public void handleAnimations(AnimationState<T> state) {
        for (AnimationController<T> controller : controllers.values()) {
            controller.handleAnimationState(state);
        }
    }

    public static class ControllerRegistrar {
        private final List<AnimationController<?>> controllers;

        protected ControllerRegistrar() { this(new ArrayList<>()); }

        public ControllerRegistrar(List<AnimationController<?>> controllers) { this.controllers = controllers; }

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> controller : controllers) this.controllers.add(controller);
            return this;
        }
    }
}
