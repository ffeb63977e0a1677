// Stand-in for GeckoLib (AnimationController): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class AnimationController<T> {
    protected AnimationController() {}
    public AnimationController(T a0, String a1, int a2, software.bernie.geckolib.animation.AnimationController.AnimationStateHandler<T> a3) {}
    public void forceAnimationReset() {}
    public software.bernie.geckolib.animation.AnimationController.State getAnimationState() { return null; }
    public software.bernie.geckolib.animation.AnimationProcessor.QueuedAnimation getCurrentAnimation() { return null; }
    public software.bernie.geckolib.animation.AnimationController<T> setParticleKeyframeHandler(software.bernie.geckolib.animation.AnimationController.ParticleKeyframeHandler<T> a0) { return null; }
    public software.bernie.geckolib.animation.AnimationController<T> triggerableAnim(String a0, software.bernie.geckolib.animation.RawAnimation a1) { return null; }
    public Map<String, software.bernie.geckolib.animation.RawAnimation> triggerableAnimations;
    public boolean tryTriggerAnimation(String a0) { return false; }
    @FunctionalInterface
    public interface AnimationStateHandler<A> {
        software.bernie.geckolib.animation.PlayState handle(software.bernie.geckolib.animation.AnimationState<A> state);
    }
    @FunctionalInterface
    public interface ParticleKeyframeHandler<A> {
        void handle(software.bernie.geckolib.animation.keyframe.event.ParticleKeyframeEvent<A> event);
    }
    public enum State {
        STOPPED;
    }
}
