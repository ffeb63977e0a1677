// Stand-in for GeckoLib (AnimationProcessor): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

/** Holds the queued-animation type that a controller reports as its current animation. */
public class AnimationProcessor<T> {
    protected AnimationProcessor() {}

    /** One stage of a raw animation as it is queued in a controller. */
    public static class QueuedAnimation {
        private final Animation animation;
        private final String loopType;

        protected QueuedAnimation() { this(null, null); }

        public QueuedAnimation(Animation animation, String loopType) {
            this.animation = animation;
            this.loopType = loopType;
        }

        public Animation animation() { return animation; }

        public String loopType() { return loopType; }
    }
}
