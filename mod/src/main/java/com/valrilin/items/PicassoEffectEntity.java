/*
 * Short-lived GeckoLib-animated effect spawned at an owner's position and yaw, carrying its asset
 * path, animation name and glowmask flag as tracked values. The server counts ticks and discards
 * the entity once its age reaches the lifespan given to create. Playback starts only when
 * triggerPlay fires the triggerable animation set up in registerControllers.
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

public class PicassoEffectEntity extends class_1297 implements GeoEntity {
    private static final String PLAY_TRIGGER_NAME = "play";
    private static final class_2940<String> ASSET_PATH = class_2945.method_12791(PicassoEffectEntity.class, class_2943.field_13326);
    private static final class_2940<String> ANIMATION = class_2945.method_12791(PicassoEffectEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> GLOWMASK = class_2945.method_12791(PicassoEffectEntity.class, class_2943.field_13323);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Lifespan and age are plain fields that are neither tracked nor saved, so only the server's
     * copies matter, and an instance loaded from disk starts again with 40 ticks and age 0.
     */
    private int lifespanTicks = 40;
    private int age;

    public PicassoEffectEntity(class_1299<? extends PicassoEffectEntity> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    /**
     * Position and yaw are copied once here, and nothing in this class updates them later. The
     * previous yaw is set as well so the first frame does not interpolate.
     */
    public static PicassoEffectEntity create(class_1937 world, class_1309 owner, class_2960 assetPath, String animation, int lifespanTicks, boolean glowmask) {
        PicassoEffectEntity entity = new PicassoEffectEntity(EffectEntities.EFFECT_ENTITY_TYPE, world);
        entity.method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
        entity.method_36456(owner.method_36454());
        entity.field_5982 = entity.method_36454();
        entity.method_5841().method_12778(ASSET_PATH, assetPath.toString());
        entity.method_5841().method_12778(ANIMATION, animation);
        entity.method_5841().method_12778(GLOWMASK, glowmask);
        entity.lifespanTicks = lifespanTicks;
        return entity;
    }

    public class_2960 getAssetPath() {
        String raw = this.method_5841().method_12789(ASSET_PATH);
        // An unset path falls back to picasso:missing instead of parsing an empty string.
        return raw.isEmpty() ? class_2960.method_60655("picasso", "missing") : class_2960.method_60654(raw);
    }

    public String getAnimationName() {
        return this.method_5841().method_12789(ANIMATION);
    }

    public boolean hasGlowmask() {
        return this.method_5841().method_12789(GLOWMASK);
    }

    /**
     * Both the controller name and the animation name are "play", matching the registration in
     * registerControllers.
     */
    public void triggerPlay() {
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
        if (this.method_37908().method_8608()) {
            return;
        }
        age++;
        // With the default lifespan of 40, the entity is discarded on its 40th server tick; a
        // lifespan of 0 or less discards it on the first tick.
        if (age >= lifespanTicks) {
            this.method_31472();
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // The controller's predicate always returns STOP, so nothing plays on its own. The
        // triggerable animation is built from getAnimationName when the controllers are
        // registered, so it uses whatever name the tracker holds at that moment.
        registrar.add(new AnimationController<>(this, PLAY_TRIGGER_NAME, 0, state -> PlayState.STOP)
                .triggerableAnim(PLAY_TRIGGER_NAME, RawAnimation.begin().thenPlay(getAnimationName())));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
