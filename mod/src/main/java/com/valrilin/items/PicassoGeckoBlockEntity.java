/*
 * Block entity of the GeckoLib blocks: animated blocks and crates (PicassoGeckoBlock), beds
 * (HybridBedBlock) and, through PicassoFurnitureBlockEntity, furniture. For a PicassoGeckoBlock it
 * registers an "idle" controller looping the block's idle animation and an "action" controller
 * whose triggerable "action" animation plays on use (triggerAction) or on a step, at most once per
 * STEP_COOLDOWN_TICKS (tryTriggerFromStep). A crate keeps the crate name a key item must carry
 * (set by "/picasso box setcrate"), saved and loaded with the entity's NBT.
 */
package com.valrilin.items;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PicassoGeckoBlockEntity extends class_2586 implements GeoBlockEntity {
    /** Ticks after a step trigger during which further steps do not trigger again. */
    private static final long STEP_COOLDOWN_TICKS = 20;
    private static final String CRATE_NAME_KEY = "ExpectedCrateName";

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /** Game time of the last step trigger; not saved. */
    private long lastStepTrigger = Long.MIN_VALUE;
    /** Crate name that the key item must carry; null accepts any key. */
    @Nullable
    private String expectedCrateName;

    public PicassoGeckoBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        if (!(this.method_11010().method_26204() instanceof PicassoGeckoBlock block)) {
            return;
        }
        if (block.getIdleAnimation() != null) {
            RawAnimation idle = RawAnimation.begin().thenLoop(block.getIdleAnimation());
            registrar.add(new AnimationController<>(this, "idle", 0, state -> state.setAndContinue(idle)));
        }
        if (block.getActionAnimation() != null) {
            registrar.add(new AnimationController<>(this, "action", 0, state -> PlayState.STOP)
                    .triggerableAnim("action", RawAnimation.begin().thenPlay(block.getActionAnimation())));
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /** Plays the action animation. */
    public void triggerAction() {
        this.triggerAnim("action", "action");
    }

    /** Plays the action animation for a step, unless a step triggered it less than the cooldown ago. */
    public void tryTriggerFromStep(long gameTime) {
        if (this.lastStepTrigger != Long.MIN_VALUE && gameTime - this.lastStepTrigger < STEP_COOLDOWN_TICKS) {
            return;
        }
        this.lastStepTrigger = gameTime;
        this.triggerAction();
    }

    @Nullable
    public String getExpectedCrateName() {
        return expectedCrateName;
    }

    public void setExpectedCrateName(@Nullable String crateName) {
        this.expectedCrateName = crateName;
        this.method_5431();
        if (this.field_11863 != null && !this.field_11863.method_8608()) {
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        this.expectedCrateName = nbt.method_10545(CRATE_NAME_KEY) ? nbt.method_10558(CRATE_NAME_KEY) : null;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        if (this.expectedCrateName != null) {
            nbt.method_10582(CRATE_NAME_KEY, this.expectedCrateName);
        }
    }
}
