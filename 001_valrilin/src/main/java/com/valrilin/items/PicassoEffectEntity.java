/*
 * Spawns a short-lived, purely visual entity that plays one animation and removes itself on the
 * server after a tick countdown. create copies the owner's position and yaw, then writes the asset
 * path, animation name and glow flag into synced data. The model, renderer and glow layer read
 * that data on the client. The animation plays only once triggerPlay fires the single triggerable
 * animation registered in registerControllers, because the controller's default state stops.
 */
package com.valrilin.items;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Animation-only GeckoLib entity that plays a one-shot animation and discards itself once its lifespan runs out.
 */
public class PicassoEffectEntity extends class_1297 implements GeoEntity {
    private static final String PLAY_TRIGGER_NAME = "play";
    /**
     * All three keys are registered against this class, and each must get a default in the data
     * setup method below.
     */
    private static final class_2940<String> ASSET_PATH =
            class_2945.method_12791(PicassoEffectEntity.class, class_2943.field_13326);
    private static final class_2940<String> ANIMATION =
            class_2945.method_12791(PicassoEffectEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> GLOWMASK =
            class_2945.method_12791(PicassoEffectEntity.class, class_2943.field_13323);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * This default applies when the entity is built through the constructor alone, and create
     * overwrites it. Like age, it lives only in memory, because both tag methods leave the tag
     * untouched.
     */
    private int lifespanTicks = 40;
    private int age;

    public PicassoEffectEntity(class_1299<? extends PicassoEffectEntity> type, class_1937 level) {
        super(type, level);
        this.method_5875(true); // purely cosmetic
    }

    /** Builds an effect entity at the owner's position and yaw that discards itself after {@code lifespanTicks}. */
    public static PicassoEffectEntity create(class_1937 level, class_1309 owner, class_2960 assetPath,
                                             String animationName, int lifespanTicks, boolean glowmask) {
        PicassoEffectEntity entity = new PicassoEffectEntity(PicassoEntityTypes.EFFECT, level);
        entity.method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
        entity.method_36456(owner.method_36454());      // forward points where the owner faces
        entity.field_5982 = entity.method_36454();      // skip first-frame interpolation that would swing it around
        entity.method_5841().method_12778(ASSET_PATH, assetPath.toString());
        entity.method_5841().method_12778(ANIMATION, animationName);
        entity.method_5841().method_12778(GLOWMASK, glowmask);
        entity.lifespanTicks = lifespanTicks;
        return entity;
    }

    public class_2960 getAssetPath() {
        String path = this.method_5841().method_12789(ASSET_PATH);
        // An unset path is the empty default, which maps to picasso:missing. Otherwise the string
        // written by create, such as picasso:burst, parses back to the same identifier.
        return path.isEmpty() ? class_2960.method_60655("picasso", "missing") : class_2960.method_60654(path);
    }

    public String getAnimationName() {
        return this.method_5841().method_12789(ANIMATION);
    }

    public boolean hasGlowmask() {
        return this.method_5841().method_12789(GLOWMASK);
    }

    /** Starts the one-shot animation. */
    public void triggerPlay() {
        // One name serves as both controller name and animation name, matching the registration
        // below.
        this.triggerAnim(PLAY_TRIGGER_NAME, PLAY_TRIGGER_NAME);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(ASSET_PATH, "");
        builder.method_56912(ANIMATION, "");
        builder.method_56912(GLOWMASK, false);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The count runs only on the server. With the default of 40, the entity is discarded on
        // the tick age reaches 40, and a lifespan of 0 or less discards it on the first tick.
        if (!this.method_37908().method_8608() && ++this.age >= this.lifespanTicks) {
            this.method_31472();
        }
    }

    @Override
    protected void method_5749(class_2487 tag) {
    }

    @Override
    protected void method_5652(class_2487 tag) {
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // The transition length is 0 and the base predicate always returns STOP, so the controller
        // stays idle until triggered. The animation name is read from synced data at the moment
        // the controller is registered.
        registrar.add(new AnimationController<>(this, PLAY_TRIGGER_NAME, 0,
                state -> PlayState.STOP)
                .triggerableAnim(PLAY_TRIGGER_NAME, RawAnimation.begin().thenPlay(getAnimationName())));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
