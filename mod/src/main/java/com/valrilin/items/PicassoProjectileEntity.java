/*
 * Defines a GeckoLib-animatable projectile whose model path, render scale and glowmask flag travel
 * in tracked data, so one entity type can draw any item's model. The static create factory places,
 * aims and configures it, and stores the weapon stack that the hit handler later reads for
 * enchantment levels. An entity hit deals speed-based damage plus critical and enchantment
 * bonuses, passes on fire, and applies knockback. Any collision then removes the projectile where
 * method_8608 is false.
 */
package com.valrilin.items;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1682;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A projectile shot by a Picasso weapon. Carries its own model path, render
 * scale and glowmask flag so a single entity class can fly any item's model.
 */
public class PicassoProjectileEntity extends class_1682 implements GeoEntity {

    /**
     * The three tracked-data keys are registered against this class. Their defaults are set in
     * method_5693, and the getters below read them back.
     */
    private static final class_2940<String> ASSET_PATH =
            class_2945.method_12791(PicassoProjectileEntity.class, class_2943.field_13326);
    private static final class_2940<Float> RENDER_SCALE =
            class_2945.method_12791(PicassoProjectileEntity.class, class_2943.field_13320);
    /** Synced so the client knows whether to draw the emissive glowmask layer. */
    private static final class_2940<Boolean> GLOWMASK =
            class_2945.method_12791(PicassoProjectileEntity.class, class_2943.field_13323);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /** Whether the shot is critical (adds a random damage bonus). */
    private boolean critical;

    /** The firing weapon, used to read enchantment levels at impact time. */
    private class_1799 weaponStack = class_1799.field_8037;

    /**
     * The create factory calls this constructor; it leaves the tracked data at its defaults. An
     * entity built only this way draws picasso:missing at scale 1 with no glowmask.
     */
    public PicassoProjectileEntity(class_1299<? extends PicassoProjectileEntity> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Creates a projectile configured for the given asset, starting at the
     * shooter's eye height and flying along the shooter's look direction.
     * Spawning it is up to the caller.
     */
    public static PicassoProjectileEntity create(class_1937 world, class_1309 shooter,
                                                  class_1799 weaponStack, class_2960 assetPath,
                                                  boolean critical, float velocity, float scale,
                                                  boolean glowmask) {
        PicassoProjectileEntity arrow = new PicassoProjectileEntity(ProjectileEntities.PROJECTILE_TYPE, world);
        // The projectile starts at the shooter's x and z, 0.1 below the height from method_23320.
        arrow.method_5814(shooter.method_23317(), shooter.method_23320() - 0.1D, shooter.method_23321());
        arrow.method_7432(shooter);
        arrow.method_5841().method_12778(ASSET_PATH, assetPath.toString());
        arrow.method_5841().method_12778(RENDER_SCALE, scale);
        arrow.method_5841().method_12778(GLOWMASK, glowmask);
        arrow.critical = critical;
        // The stack is stored for the hit handler. The fire check just below reads the caller's
        // stack directly.
        arrow.weaponStack = weaponStack.method_7972();
        // Aims along the shooter's view with a small inaccuracy.
        arrow.method_24919(shooter, shooter.method_36455(), shooter.method_36454(), 0.0F, velocity, 1.0F);
        // Fire enchantment on the weapon: the projectile starts burning (100 ticks).
        if (world instanceof class_3218 serverLevel
                && enchantLevel(serverLevel, weaponStack, class_1893.field_9126) > 0) {
            arrow.method_20803(100);
        }
        return arrow;
    }

    /**
     * Resolves the enchantment key through the world's enchantment registry and reads its level on
     * the stack. A key that is not found there yields 0, the same as an absent enchantment.
     */
    private static int enchantLevel(class_3218 level, class_1799 stack,
                                     class_5321<class_1887> ench) {
        return level.method_30349()
                .method_46762(class_7924.field_41265).method_46746(ench)
                .map(h -> class_1890.method_8225(h, stack))
                .orElse(0);
    }

    /**
     * An empty string, which is the tracked default, maps to picasso:missing. Any other value is
     * parsed as a full identifier, in the form create writes with assetPath.toString().
     */
    public class_2960 getAssetPath() {
        String s = this.method_5841().method_12789(ASSET_PATH);
        return s.isEmpty() ? class_2960.method_60655("picasso", "missing")
                : class_2960.method_60654(s);
    }

    public float getRenderScale() {
        return this.method_5841().method_12789(RENDER_SCALE);
    }

    /** True if this projectile's item enables the emissive overlay. */
    public boolean hasGlowmask() {
        return this.method_5841().method_12789(GLOWMASK);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // These defaults (empty path, scale 1.0, no glowmask) are what an entity shows before
        // create writes real values.
        builder.method_56912(ASSET_PATH, "");
        builder.method_56912(RENDER_SCALE, 1.0F);
        builder.method_56912(GLOWMASK, false);
    }

    @Override
    protected double method_7490() {
        // This replaces the base class's value with a fixed 0.05; nothing in this class reads it.
        return 0.05;
    }

    @Override
    protected void method_7454(class_3966 hitResult) {
        // The base handling runs before the method_8608 early return, so it happens in every case.
        // The damage logic below runs only past that check.
        super.method_7454(hitResult);
        if (this.method_37908().method_8608()) {
            return;
        }
        class_1297 target = hitResult.method_17782();
        // Damage source: this projectile, attributed to its owner.
        if (this.method_37908() instanceof class_3218 serverLevel) {
            class_1282 source = this.method_48923().method_48811(this, this.method_24921());
            // Base damage scaled by speed, plus a random bonus on a critical.
            int damage = class_3532.method_15384(this.method_18798().method_1033() * 2.0D);
            if (critical) {
                damage = (int) Math.min((long) this.field_5974.method_43048(damage / 2 + 2) + damage, Integer.MAX_VALUE);
            }
            // Enchantment bonus from the firing weapon.
            float totalDamage = damage + enchantLevel(serverLevel, weaponStack, class_1893.field_9103) * 0.5F;
            // A burning projectile sets the target ablaze.
            if (this.method_5809()) {
                // Fire is applied before the damage call and whether or not that damage lands.
                target.method_5639(5.0F);
            }
            // Knockback follows only when method_5643 returns true and the target is a class_1309.
            if (target.method_5643(source, totalDamage) && target instanceof class_1309 living) {
                // Knockback enchantment on the weapon → horizontal shove away from
                // the projectile, scaled by the target's knockback resistance.
                int knockback = enchantLevel(serverLevel, weaponStack, class_1893.field_9116);
                if (knockback > 0) {
                    // Resistance is clamped at zero. An attribute value of 0.4 leaves 0.6 of the
                    // shove, and 1.0 or more cancels it.
                    double kbResistance = Math.max(0.0D,
                            1.0D - living.method_45325(class_5134.field_23718));
                    // The vertical part of the velocity is dropped and the rest normalized, so the
                    // shove is horizontal with length knockback × 0.6 × resistance. For example,
                    // level 2 at full resistance factor 1 gives 1.2.
                    class_243 kb = this.method_18798()
                            .method_18805(1.0D, 0.0D, 1.0D).method_1029()
                            .method_1021(knockback * 0.6D * kbResistance);
                    // A zero-length shove, such as one from full resistance, is skipped.
                    if (kb.method_1027() > 0.0D) {
                        living.method_5762(kb.field_1352, 0.1D, kb.field_1350);
                    }
                }
            }
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // Any collision removes the projectile on the server.
        if (!this.method_37908().method_8608()) {
            this.method_31472();
        }
    }

    /**
     * The projectile has no animation controllers, but GeoEntity still requires this method and
     * the cache.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animation controllers.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
