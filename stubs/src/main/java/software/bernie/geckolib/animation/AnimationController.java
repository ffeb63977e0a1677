// Stand-in for GeckoLib (AnimationController): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named controller of one animatable. It keeps the triggerable animations registered on it and
 * records the animation it plays: the one its state handler set, or the one last triggered, which
 * wins until the controller is reset. Nothing is drawn or timed here.
 */
public class AnimationController<T> {
    private final T animatable;
    private final String name;
    private final int transitionTicks;
    private final AnimationStateHandler<T> stateHandler;
    public Map<String, RawAnimation> triggerableAnimations = new LinkedHashMap<>();
    private ParticleKeyframeHandler<T> particleKeyframeHandler;
    private RawAnimation currentRawAnimation;
    private RawAnimation triggeredAnimation;
    private String triggeredAnimationName;
    private State animationState = State.STOPPED;
    private int triggerCount;

    protected AnimationController() { this(null, null, 0, null); }

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionTicks = transitionTicks;
        this.stateHandler = stateHandler;
    }

    public String getName() { return name; }

    public T getAnimatable() { return animatable; }

    public int getTransitionTicks() { return transitionTicks; }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        this.triggerableAnimations.put(animName, animation);
        return this;
    }

    /** Starts the triggerable animation of that name; false when none is registered under it. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = this.triggerableAnimations.get(animName);
        if (animation == null) return false;
        this.triggeredAnimation = animation;
        this.triggeredAnimationName = animName;
        this.triggerCount++;
        this.currentRawAnimation = animation;
        this.animationState = State.RUNNING;
        return true;
    }

    /** Sets the animation to play (what a state handler does through setAndContinue). */
    public void setAnimation(RawAnimation animation) {
        if (this.triggeredAnimation != null) return; // a triggered animation plays first
        this.currentRawAnimation = animation;
        this.animationState = animation == null ? State.STOPPED : State.RUNNING;
    }

    /** Stops whatever plays, the triggered animation included. */
    public void stop() {
        this.triggeredAnimation = null;
        this.triggeredAnimationName = null;
        this.currentRawAnimation = null;
        this.animationState = State.STOPPED;
    }

    /** Drops the current and triggered animations, so the next handler run starts again. */
    public void forceAnimationReset() {
        stop();
    }

    /** Runs the state handler once, as a render frame would; STOP stops a non-triggered animation. */
    public PlayState handleAnimationState(AnimationState<T> state) {
        if (this.stateHandler == null) return PlayState.STOP;
        PlayState result = this.stateHandler.handle(state.withController(this));
        if (result == PlayState.STOP && this.triggeredAnimation == null) {
            this.currentRawAnimation = null;
            this.animationState = State.STOPPED;
        }
        return result;
    }

    public State getAnimationState() { return animationState; }

    /** The first stage of the animation that plays, or null. */
    public AnimationProcessor.QueuedAnimation getCurrentAnimation() {
        if (this.currentRawAnimation == null) return null;
        List<RawAnimation.Stage> stages = this.currentRawAnimation.getAnimationStages();
        if (stages.isEmpty()) return null;
        return new AnimationProcessor.QueuedAnimation(new Animation(stages.get(0).animationName()), stages.get(0).loopType());
    }

    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }

    /** Name of the triggerable animation last triggered (until a reset), or null. */
    public String getTriggeredAnimationName() { return triggeredAnimationName; }

    /** How often an animation was triggered on this controller. */
    public int getTriggerCount() { return triggerCount; }

    public AnimationController<T> setParticleKeyframeHandler(ParticleKeyframeHandler<T> handler) {
        this.particleKeyframeHandler = handler;
        return this;
    }

    public ParticleKeyframeHandler<T> getParticleKeyframeHandler() { return particleKeyframeHandler; }

    @FunctionalInterface
    public interface AnimationStateHandler<A> {
        PlayState handle(AnimationState<A> state);
    }

    @FunctionalInterface
    public interface ParticleKeyframeHandler<A> {
        void handle(software.bernie.geckolib.animation.keyframe.event.ParticleKeyframeEvent<A> event);
    }

    public enum State {
        RUNNING,
        TRANSITIONING,
        PAUSED,
        STOPPED;
    }
}
