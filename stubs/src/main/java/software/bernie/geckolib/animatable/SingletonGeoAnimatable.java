// Stand-in for GeckoLib (SingletonGeoAnimatable): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;

import net.minecraft.class_1297;

/** An animatable shared by many instances (items): each instance id has its own controllers. */
public interface SingletonGeoAnimatable extends GeoAnimatable {
    default void createGeoRenderer(Consumer<software.bernie.geckolib.animatable.client.GeoRenderProvider> consumer) {}

    /** Triggers on the controllers of that instance id (no packet: both sides share the cache here). */
    default <D> void triggerAnim(class_1297 relatedEntity, long instanceId, String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }
}
