// Stand-in for GeckoLib (RawAnimation): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A chain of named animation stages, each played once, looped, held on its last frame or waited. */
public class RawAnimation {
    /** One stage: the animation name (null for a wait), how it plays, and the ticks of a wait. */
    public record Stage(String animationName, String loopType, int additionalTicks) {}

    private final List<Stage> stages = new ArrayList<>();

    protected RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenLoop(String animation) { stages.add(new Stage(animation, "loop", 0)); return this; }

    public RawAnimation thenPlay(String animation) { stages.add(new Stage(animation, "play_once", 0)); return this; }

    public RawAnimation thenPlayAndHold(String animation) { stages.add(new Stage(animation, "hold_on_last_frame", 0)); return this; }

    public RawAnimation thenWait(int ticks) { stages.add(new Stage(null, "wait", ticks)); return this; }

    public List<Stage> getAnimationStages() { return Collections.unmodifiableList(stages); }

    @Override
    public String toString() { return "RawAnimation" + stages; }
}
