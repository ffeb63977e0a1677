// Stand-in for GeckoLib (GeoAnimatable): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable;

public interface GeoAnimatable {
    software.bernie.geckolib.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache();
    void registerControllers(software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar controllers);
}
