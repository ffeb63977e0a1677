// Stand-in for GeckoLib (AnimatableIdCache): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.cache;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.class_3218;

/** Hands out animatable instance ids (one counter for the process here, not per world save). */
public class AnimatableIdCache {
    private static final AtomicLong NEXT_ID = new AtomicLong();

    protected AnimatableIdCache() {}

    public static long getFreeId(class_3218 world) { return NEXT_ID.getAndIncrement(); }
}
