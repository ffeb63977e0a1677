// Stand-in for GeckoLib (GeoEntity): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable;

/** An entity animatable: one set of controllers per entity (instance id 0 of its own cache). */
public interface GeoEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(0).tryTriggerAnimation(controllerName, animName);
    }
}
