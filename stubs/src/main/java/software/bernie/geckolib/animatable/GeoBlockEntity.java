// Stand-in for GeckoLib (GeoBlockEntity): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable;

/** A block-entity animatable: one set of controllers per block entity (instance id 0). */
public interface GeoBlockEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(0).tryTriggerAnimation(controllerName, animName);
    }
}
