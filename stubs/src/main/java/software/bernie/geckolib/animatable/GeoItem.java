// Stand-in for GeckoLib (GeoItem): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1799;
import net.minecraft.class_3218;

import software.bernie.geckolib.GeckoLibConstants;
import software.bernie.geckolib.cache.AnimatableIdCache;

/** An item animatable; a stack's instance id is kept in the stack's animatable-id component. */
public interface GeoItem extends SingletonGeoAnimatable {
    /** The stack's id, or Long.MAX_VALUE when none was assigned. */
    static long getId(class_1799 stack) {
        Long id = stack.method_57824(GeckoLibConstants.STACK_ANIMATABLE_ID_COMPONENT.get());
        return id == null ? Long.MAX_VALUE : id;
    }

    static long getOrAssignId(class_1799 stack, class_3218 world) {
        Long id = stack.method_57824(GeckoLibConstants.STACK_ANIMATABLE_ID_COMPONENT.get());
        if (id == null) {
            id = AnimatableIdCache.getFreeId(world);
            stack.method_57379(GeckoLibConstants.STACK_ANIMATABLE_ID_COMPONENT.get(), id);
        }
        return id;
    }

    static void registerSyncedAnimatable(GeoAnimatable animatable) {}
}
