// Stand-in for GeckoLib (AnimatableInstanceCache): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable.instance;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;

/** The animation managers of one animatable, one per instance id (an item stack id, or 0). */
public abstract class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

    protected AnimatableInstanceCache() { this(null); }

    protected AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }

    /** The manager for that id, made (and its controllers registered) on first request. */
    @SuppressWarnings("unchecked")
    public <T> AnimatableManager<T> getManagerForId(long uniqueId) {
        return (AnimatableManager<T>) managers.computeIfAbsent(uniqueId, id -> new AnimatableManager<>(animatable));
    }
}
