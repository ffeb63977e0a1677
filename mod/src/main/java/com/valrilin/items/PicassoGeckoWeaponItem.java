/*
 * Builds a weapon item whose behaviour comes entirely from its constructor arguments: optional
 * GeckoLib animations (idle, attack, defend, fire and indexed actions), an optional fired
 * projectile, shield or trident use, repair rules and placement as a decoration entity.
 * Server-side code, such as the release callback and outside callers, starts one-shot animations
 * through the trigger methods. Those methods name the same controllers and trigger keys that
 * registerControllers attaches. Rendering goes through a lazily built renderer, which the defend
 * particle keyframe handler also uses. Apart from the renderer fields and
 * defendTextureStartSeconds, all state is fixed at construction.
 */
package com.valrilin.items;

import com.valrilin.items.bedrockparticle.LocatorParticles;

import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_5134;
import net.minecraft.class_756;
import net.minecraft.class_7923;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9362;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.animation.keyframe.event.ParticleKeyframeEvent;
import software.bernie.geckolib.animation.keyframe.event.data.ParticleKeyframeData;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Each flag picks a branch in the use, hit and animation methods below; for example, a non-null
 * projectileModel takes precedence over shield and trident in method_7853.
 */
public class PicassoGeckoWeaponItem extends class_9362 implements GeoItem {

    /**
     * These strings are the keys registered with triggerableAnim in registerControllers, so the
     * trigger methods must send exactly them for the controller to find a matching animation.
     */
    private static final String ATTACK_TRIGGER_NAME = "attack";
    private static final String DEFEND_TRIGGER_NAME = "defend";
    private static final String FIRE_TRIGGER_NAME = "fire";
    /**
     * Action trigger keys are this prefix plus the list index, so the third entry of
     * actionAnimations is keyed "action_2".
     */
    private static final String ACTION_TRIGGER_PREFIX = "action_";
    private static final String ATTACK_REVEAL_TRIGGER_NAME = "action_attack_reveal";

    /**
     * Built once from this instance; GeckoLib keeps per-stack animation state in it, and
     * getAnimatableInstanceCache hands it back.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final class_2960 assetPath;
    private final class_2561 displayName;
    private final @Nullable String idleAnimation;
    /**
     * When idleAnimation is also set, the chosen variant plays once between loops of
     * idleAnimation; without it, a chosen variant loops until the next pick.
     */
    private final @Nullable String[] idleAnimations;
    /**
     * Passed through CosmeticAnimationTimer.scaleTicks and clamped to at least 1 before being
     * turned into milliseconds.
     */
    private final int idleAnimationIntervalTicks;
    /**
     * Used only by the two random-variant idle controllers; the single-loop idle controller uses
     * 0.
     */
    private final int idleTransitionTicks;
    private final @Nullable String attackAnimation;
    private final @Nullable String defendAnimation;
    private final @Nullable String defendParticle;
    private final @Nullable String fireAnimation;

    /**
     * Entries may use the forms parsed by buildActionAnimation, and list order fixes each entry's
     * trigger index.
     */
    private final List<String> actionAnimations;
    private final boolean revealOnAttack;
    private final @Nullable String attackRevealAnimation;

    private final @Nullable String attackEffectModel;
    private final @Nullable String attackEffectAnimation;
    private final int attackEffectDurationTicks;
    private final boolean attackEffectGlowmask;

    private final @Nullable String projectileModel;
    private final float projectileDamage;
    private final float projectileSpeed;
    private final float projectileScale;
    private final boolean projectileGlowmask;

    private final int fireCooldownTicks;
    private final boolean consumesArrows;

    private final boolean glowmask;
    private final boolean mace;
    private final boolean shield;
    /**
     * When null, the item is never repairable and never counts as a sword for sweeping.
     */
    private final @Nullable WeaponClass weaponClass;

    private final boolean placeable;
    /**
     * The three offset triples are passed unchanged, in plain, Wall, Roof order, to
     * PicassoDecorationEntity.create when a placeable item is used on a block.
     */
    private final float renderOffsetX, renderOffsetY, renderOffsetZ;
    private final float renderOffsetWallX, renderOffsetWallY, renderOffsetWallZ;
    private final float renderOffsetRoofX, renderOffsetRoofY, renderOffsetRoofZ;

    /**
     * Created on the first render request when FeatureFlags.isLicensed() passes and reused afterwards; while it
     * is null, onParticleKeyframe does nothing.
     */
    private PicassoGeoItemRenderer renderer;
    /**
     * Static, so one renderer built from PlaceholderIds.PLACEHOLDER is shared by every instance of this
     * class.
     */
    private static PicassoGeoItemRenderer unlicensedRenderer;
    /**
     * The only mutable value besides the renderers; callers store and read it through the
     * accessors, and nothing else in this class reads it.
     */
    private double defendTextureStartSeconds;

    public PicassoGeckoWeaponItem(
            class_2960 assetPath,
            String displayKey,
            @Nullable String idleAnimation,
            @Nullable String[] idleAnimations,
            int idleAnimationIntervalTicks,
            int idleTransitionTicks,
            @Nullable String attackAnimation,
            @Nullable String defendAnimation,
            @Nullable String defendParticle,
            @Nullable String fireAnimation,
            List<String> actionAnimations,
            boolean revealOnAttack,
            @Nullable String attackRevealAnimation,
            @Nullable String attackEffectModel,
            @Nullable String attackEffectAnimation,
            int attackEffectDurationTicks,
            boolean attackEffectGlowmask,
            @Nullable String projectileModel,
            float projectileDamage,
            float projectileSpeed,
            float projectileScale,
            boolean projectileGlowmask,
            int fireCooldownTicks,
            boolean consumesArrows,
            boolean glowmask,
            boolean mace,
            boolean shield,
            @Nullable WeaponClass weaponClass,
            boolean placeable,
            float renderOffsetX, float renderOffsetY, float renderOffsetZ,
            float renderOffsetWallX, float renderOffsetWallY, float renderOffsetWallZ,
            float renderOffsetRoofX, float renderOffsetRoofY, float renderOffsetRoofZ,
            class_1792.class_1793 properties
    ) {
        super(properties);
        this.placeable = placeable;
        this.renderOffsetX = renderOffsetX;
        this.renderOffsetY = renderOffsetY;
        this.renderOffsetZ = renderOffsetZ;
        this.renderOffsetWallX = renderOffsetWallX;
        this.renderOffsetWallY = renderOffsetWallY;
        this.renderOffsetWallZ = renderOffsetWallZ;
        this.renderOffsetRoofX = renderOffsetRoofX;
        this.renderOffsetRoofY = renderOffsetRoofY;
        this.renderOffsetRoofZ = renderOffsetRoofZ;
        this.assetPath = assetPath;
        // The component is built once here, so method_7864 returns the same object for every
        // stack.
        this.displayName = class_2561.method_43470(displayKey);
        this.idleAnimation = idleAnimation;
        this.idleAnimations = idleAnimations;
        this.idleAnimationIntervalTicks = idleAnimationIntervalTicks;
        this.idleTransitionTicks = idleTransitionTicks;
        this.attackAnimation = attackAnimation;
        this.actionAnimations = actionAnimations;
        this.revealOnAttack = revealOnAttack;
        this.attackRevealAnimation = attackRevealAnimation;
        this.attackEffectModel = attackEffectModel;
        this.attackEffectAnimation = attackEffectAnimation;
        this.attackEffectDurationTicks = attackEffectDurationTicks;
        this.attackEffectGlowmask = attackEffectGlowmask;
        this.defendAnimation = defendAnimation;
        this.defendParticle = defendParticle;
        this.fireAnimation = fireAnimation;
        this.projectileModel = projectileModel;
        this.projectileDamage = projectileDamage;
        this.projectileScale = projectileScale;
        this.projectileGlowmask = projectileGlowmask;
        this.projectileSpeed = projectileSpeed;
        this.fireCooldownTicks = fireCooldownTicks;
        this.consumesArrows = consumesArrows;
        this.glowmask = glowmask;
        this.mace = mace;
        this.shield = shield;
        this.weaponClass = weaponClass;
        // Only items with at least one triggerable animation register as synced animatables, which
        // GeckoLib needs before server-side triggerAnim calls reach clients; items with only idle
        // animations skip this.
        if (attackAnimation != null || defendAnimation != null || fireAnimation != null || !actionAnimations.isEmpty()) {
            GeoItem.registerSyncedAnimatable(this);
        }
    }

    public boolean hasActionAnimations() {
        return !actionAnimations.isEmpty();
    }

    public int getActionAnimationCount() {
        return actionAnimations.size();
    }

    public boolean revealsOnAttack() {
        return revealOnAttack;
    }

    public boolean hasAttackRevealAnimation() {
        return attackRevealAnimation != null;
    }

    /**
     * animationIndex must lie within actionAnimations, since only keys "action_0" through
     * "action_" + (size - 1) exist; the long is passed through as triggerAnim's instance id.
     */
    public void triggerAction(class_1297 entity, long instanceId, int animationIndex) {
        triggerAnim(entity, instanceId, "action", ACTION_TRIGGER_PREFIX + animationIndex);
    }

    /**
     * This key exists only when attackRevealAnimation is set and actionAnimations is non-empty,
     * because it lives on the "action" controller.
     */
    public void triggerAttackReveal(class_1297 entity, long instanceId) {
        triggerAnim(entity, instanceId, "action", ATTACK_REVEAL_TRIGGER_NAME);
    }

    /**
     * Builds two class_1322 entries with the field_6328 operation under class_1792's field_8006
     * and field_8001 ids. Damage is used as given, but speed is offset by 4: an attackSpeed of 1.6
     * becomes a modifier of -2.4.
     */
    public static class_9285 attributeModifiers(class_2960 id, float attackDamage, float attackSpeed) {
        return class_9285.method_57480()
                .method_57487(
                        class_5134.field_23721,
                        new class_1322(class_1792.field_8006, attackDamage, class_1322.class_1323.field_6328),
                        class_9274.field_49217)
                .method_57487(
                        class_5134.field_23723,
                        new class_1322(class_1792.field_8001, attackSpeed - 4.0, class_1322.class_1323.field_6328),
                        class_9274.field_49217)
                .method_57486();
    }

    public @Nullable String getAttackAnimationName() {
        return attackAnimation;
    }

    public @Nullable String getAttackEffectModel() {
        return attackEffectModel;
    }

    public @Nullable String getAttackEffectAnimation() {
        return attackEffectAnimation;
    }

    public int getAttackEffectDurationTicks() {
        return attackEffectDurationTicks;
    }

    public boolean hasAttackEffectGlowmask() {
        return attackEffectGlowmask;
    }

    public @Nullable String getDefendAnimationName() {
        return defendAnimation;
    }

    public @Nullable String getDefendParticleName() {
        return defendParticle;
    }

    public @Nullable String getFireAnimationName() {
        return fireAnimation;
    }

    public @Nullable String getProjectileModel() {
        return projectileModel;
    }

    public float getProjectileDamage() {
        return projectileDamage;
    }

    public float getProjectileSpeed() {
        return projectileSpeed;
    }

    public int getFireCooldownTicks() {
        return fireCooldownTicks;
    }

    /**
     * Targets the "attack" controller, which registerControllers adds only when attackAnimation is
     * non-null.
     */
    public void triggerAttack(class_1297 entity, long instanceId) {
        triggerAnim(entity, instanceId, "attack", ATTACK_TRIGGER_NAME);
    }

    public double getDefendTextureStartSeconds() {
        return defendTextureStartSeconds;
    }

    public void setDefendTextureStartSeconds(double defendTextureStartSeconds) {
        this.defendTextureStartSeconds = defendTextureStartSeconds;
    }

    /**
     * The "defend" controller is a DefendAnimationController that also routes particle keyframes
     * to onParticleKeyframe.
     */
    public void triggerDefend(class_1297 entity, long instanceId) {
        triggerAnim(entity, instanceId, "defend", DEFEND_TRIGGER_NAME);
    }

    public void triggerFire(class_1297 entity, long instanceId) {
        triggerAnim(entity, instanceId, "fire", FIRE_TRIGGER_NAME);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return this.displayName;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // Non-placeable items keep the inherited behaviour.
        if (!this.placeable) {
            return super.method_7884(context);
        }
        class_1937 world = context.method_8045();
        // When world.method_8608() is true, the method reports field_5812 without spawning
        // anything or touching the stack.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        class_1657 player = context.method_8036();
        // If context.method_8036() returns null, the decoration gets yaw 0.
        float yaw = player != null ? player.method_36454() : 0.0F;
        // The item's id from the class_7923.field_41178 registry is stored with the entity.
        class_2960 itemId = class_7923.field_41178.method_10221(this);
        world.method_8649(PicassoDecorationEntity.create(world, context.method_8037(), context.method_8038(), yaw,
                renderOffsetX, renderOffsetY, renderOffsetZ,
                renderOffsetWallX, renderOffsetWallY, renderOffsetWallZ,
                renderOffsetRoofX, renderOffsetRoofY, renderOffsetRoofZ, itemId));
        // method_7934(1) runs on the stack unless the player's method_31549().field_7477 flag is
        // set; with no player it always runs.
        if (player == null || !player.method_31549().field_7477) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_5812;
    }

    public boolean isSwordForSweep() {
        // A sword-class item that is also flagged as a shield does not sweep.
        return this.weaponClass != null && this.weaponClass.isSword() && !this.shield;
    }

    public boolean isTrident() {
        return this.weaponClass == WeaponClass.TRIDENT;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Mace items keep the inherited hit behaviour; all others call method_7970(1) on slot
        // class_1304.field_6173 and report true.
        if (this.mace) {
            return super.method_7873(stack, target, attacker);
        }
        stack.method_7970(1, attacker, class_1304.field_6173);
        return true;
    }

    @Override
    public boolean method_7878(class_1799 stack, class_1799 repairMaterial) {
        if (this.weaponClass == null) {
            return false;
        }
        // A repair tag wins over a repair item, so when both are set the item is never consulted.
        if (this.weaponClass.repairTag != null) {
            return repairMaterial.method_31573(this.weaponClass.repairTag);
        }
        return this.weaponClass.repairItem != null && repairMaterial.method_31574(this.weaponClass.repairItem);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Trident-class items hand the whole use, result included, to class_1802.field_8547.
        if (isTrident()) {
            return class_1802.field_8547.method_7836(world, player, hand);
        }
        // Without a projectile model, shields start using the hand via method_6019 and succeed
        // with method_22428; other items fall back to super.
        if (this.projectileModel == null) {
            if (this.shield) {
                player.method_6019(hand);
                return class_1271.method_22428(stack);
            }
            return super.method_7836(world, player, hand);
        }
        // The use fails via method_22431 without starting if player.method_7357() still holds this
        // item (method_7840 stores fireCooldownTicks there) or if arrows are required but none are
        // carried.
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        }
        if (this.consumesArrows && !hasArrow(player)) {
            return class_1271.method_22431(stack);
        }
        player.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // Projectile, shield and trident items share the fixed length 72000, from which
        // method_7840 subtracts the remaining ticks to find how long the item was held.
        if (this.projectileModel == null && !this.shield && !isTrident()) {
            return super.method_7881(stack, user);
        }
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // Order matters: a projectile weapon that is also flagged as shield or trident still
        // reports field_8953.
        if (this.projectileModel != null) {
            return class_1839.field_8953;
        }
        if (isTrident()) {
            return class_1839.field_8951;
        }
        if (this.shield) {
            return class_1839.field_8949;
        }
        return super.method_7853(stack);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        // Tridents delegate the release, so none of the projectile logic below applies to them.
        if (isTrident()) {
            class_1802.field_8547.method_7840(stack, world, user, remainingUseTicks);
            return;
        }
        if (this.projectileModel == null || !(user instanceof class_1657 player)) {
            return;
        }
        // Held time is the full length minus what remains; for example, 72000 - 71980 = 20 ticks,
        // which class_1753.method_7722 turns into the charge.
        int usedTicks = method_7881(stack, user) - remainingUseTicks;
        float charge = class_1753.method_7722(usedTicks);
        // A release with charge below 0.1 does nothing: no arrow is taken, no cooldown is set and
        // no damage is applied.
        if (charge < 0.1F) {
            return;
        }
        // From here on, code runs only when method_8608() is false and the world is a class_3218.
        if (world.method_8608() || !(world instanceof class_3218 serverWorld)) {
            return;
        }
        // Arrow removal comes before the cooldown, so a failed removal leaves the weapon ready to
        // fire again.
        if (this.consumesArrows && !consumeArrow(player)) {
            return;
        }
        player.method_7357().method_7906(this, this.fireCooldownTicks);
        // The model id uses the "picasso" namespace. Only a full charge passes true, and the
        // number is charge times 3, so a charge of 0.5 yields 1.5.
        serverWorld.method_8649(PicassoProjectileEntity.create(
                serverWorld, player, stack,
                class_2960.method_60655("picasso", this.projectileModel),
                charge >= 1.0F, charge * 3.0F,
                this.projectileScale, this.projectileGlowmask));
        if (!player.method_31549().field_7477) {
            stack.method_7970(1, player, class_1304.field_6173);
        }
        // The pitch is 1 / (r * 0.4 + 1.2) for r from method_43057; r = 0.5 gives 1 / 1.4 ≈ 0.71.
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15187, class_3419.field_15248, 1.0F, 1.0F / (world.method_8409().method_43057() * 0.4F + 1.2F));
        // The animation is keyed by the stack's GeckoLib id from getOrAssignId, which assigns an
        // id if the stack has none yet.
        if (this.fireAnimation != null) {
            triggerFire(player, GeoItem.getOrAssignId(stack, serverWorld));
        }
    }

    /**
     * Returns true at once when method_31549().field_7477 is set; otherwise it scans every slot of
     * method_31548() for a class_3489.field_18317 stack without changing anything.
     */
    private static boolean hasArrow(class_1657 player) {
        if (player.method_31549().field_7477) {
            return true;
        }
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 slotStack = player.method_31548().method_5438(i);
            if (slotStack.method_31573(class_3489.field_18317)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as hasArrow, but method_7934(1) is called on the first matching stack; when the
     * flag is set, nothing is removed.
     */
    private static boolean consumeArrow(class_1657 player) {
        if (player.method_31549().field_7477) {
            return true;
        }
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 slotStack = player.method_31548().method_5438(i);
            if (slotStack.method_31573(class_3489.field_18317)) {
                slotStack.method_7934(1);
                return true;
            }
        }
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            @Override
            public class_756 getGeoItemRenderer() {
                // When FeatureFlags.isLicensed() is false, the shared fallback renderer is
                // returned and this item's own renderer is not built.
                if (!FeatureFlags.isLicensed()) {
                    if (unlicensedRenderer == null) {
                        unlicensedRenderer = new PicassoGeoItemRenderer(new DefaultedItemGeoModel(PlaceholderIds.PLACEHOLDER));
                    }
                    return unlicensedRenderer;
                }
                // The renderer and its glow layer are built once; later calls return the same
                // object.
                if (renderer == null) {
                    renderer = new PicassoGeoItemRenderer(new DefaultedItemGeoModel(assetPath));
                    if (PicassoGeckoWeaponItem.this.glowmask) {
                        renderer.addRenderLayer(new AutoGlowingGeoLayer<>(renderer));
                    }
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // Three idle modes, tried in order: variants with a base loop, variants alone, or the base
        // loop alone; with neither set, no idle controller is added.
        if (this.idleAnimations != null && this.idleAnimations.length > 0 && this.idleAnimation != null) {
            Random random = new Random();
            // One-element arrays hold the timer and the current animation because the lambda can
            // only capture effectively final locals; timing uses System.currentTimeMillis rather
            // than game ticks.
            final long[] lastChangeTime = {System.currentTimeMillis()};
            final RawAnimation[] currentAnimation = {RawAnimation.begin().thenLoop(this.idleAnimation)};
            registrar.add(new AnimationController<>(this, "idle", this.idleTransitionTicks, animationState -> {
                long now = System.currentTimeMillis();
                // Ticks become milliseconds at 50 each: if scaleTicks returns 100, a new pick
                // happens after 5000 ms, and any result of 0 or less is raised to 1, giving 50 ms.
                long intervalMs = Math.max(1, CosmeticAnimationTimer.scaleTicks(this.idleAnimationIntervalTicks)) * 50L;
                if (now - lastChangeTime[0] >= intervalMs) {
                    String selected = this.idleAnimations[random.nextInt(this.idleAnimations.length)];
                    // Between picks the same RawAnimation object is returned, so the controller
                    // keeps playing it instead of restarting.
                    currentAnimation[0] = RawAnimation.begin().thenPlay(selected).thenLoop(this.idleAnimation);
                    lastChangeTime[0] = now;
                }
                return animationState.setAndContinue(currentAnimation[0]);
            }));
        } else if (this.idleAnimations != null && this.idleAnimations.length > 0) {
            Random random = new Random();
            final long[] lastChangeTime = {System.currentTimeMillis()};
            // A variant is picked at registration so a loop plays at once rather than after the
            // first interval.
            final String[] currentIdle = {this.idleAnimations[random.nextInt(this.idleAnimations.length)]};
            registrar.add(new AnimationController<>(this, "idle", this.idleTransitionTicks, animationState -> {
                long now = System.currentTimeMillis();
                long intervalMs = Math.max(1, CosmeticAnimationTimer.scaleTicks(this.idleAnimationIntervalTicks)) * 50L;
                if (now - lastChangeTime[0] >= intervalMs) {
                    currentIdle[0] = this.idleAnimations[random.nextInt(this.idleAnimations.length)];
                    lastChangeTime[0] = now;
                }
                // A new RawAnimation is built on every evaluation, but it names the same looping
                // variant until the next pick.
                return animationState.setAndContinue(RawAnimation.begin().thenLoop(currentIdle[0]));
            }));
        } else if (this.idleAnimation != null) {
            registrar.add(new AnimationController<>(this, "idle", 0,
                    animationState -> animationState.setAndContinue(RawAnimation.begin().thenLoop(this.idleAnimation))));
        }
        if (this.attackAnimation != null) {
            // The predicate always returns STOP, so the controller plays only when triggered, and
            // the attack plays once.
            registrar.add(new AnimationController<>(this, "attack", 0, state -> PlayState.STOP)
                    .triggerableAnim(ATTACK_TRIGGER_NAME, RawAnimation.begin().thenPlay(this.attackAnimation)));
        }
        if (this.defendAnimation != null) {
            registrar.add(new DefendAnimationController<>(this, "defend", 0, state -> PlayState.STOP)
                    .triggerableAnim(DEFEND_TRIGGER_NAME, RawAnimation.begin().thenPlay(this.defendAnimation))
                    .setParticleKeyframeHandler(this::onParticleKeyframe));
        }
        if (this.fireAnimation != null) {
            registrar.add(new AnimationController<>(this, "fire", 0, state -> PlayState.STOP)
                    .triggerableAnim(FIRE_TRIGGER_NAME, RawAnimation.begin().thenPlay(this.fireAnimation)));
        }
        if (!this.actionAnimations.isEmpty()) {
            // Every action and the reveal share this one controller.
            AnimationController<PicassoGeckoWeaponItem> actionController = new AnimationController<>(this, "action",
                    0, state -> PlayState.STOP);
            for (int i = 0; i < this.actionAnimations.size(); i++) {
                actionController.triggerableAnim(ACTION_TRIGGER_PREFIX + i,
                        buildActionAnimation(this.actionAnimations.get(i)));
            }
            if (this.attackRevealAnimation != null) {
                actionController.triggerableAnim(ATTACK_REVEAL_TRIGGER_NAME,
                        buildActionAnimation(this.attackRevealAnimation));
            }
            registrar.add(actionController);
        }
    }

    // Entry forms: "name!hold" plays and holds, "play -> loop" plays then loops, otherwise plays once.
    private static RawAnimation buildActionAnimation(String entry) {
        // "!hold" is tested first, so "open -> idle!hold" is held as the single name "open ->
        // idle" rather than split at the arrow.
        if (entry.endsWith("!hold")) {
            String playName = entry.substring(0, entry.length() - "!hold".length()).trim();
            return RawAnimation.begin().thenPlayAndHold(playName);
        }
        int arrow = entry.indexOf("->");
        if (arrow < 0) {
            return RawAnimation.begin().thenPlay(entry);
        }
        String playName = entry.substring(0, arrow).trim();
        // Both halves are trimmed and the two arrow characters are skipped, so "draw -> spin"
        // plays "draw" and then loops "spin".
        String loopName = entry.substring(arrow + 2).trim();
        return RawAnimation.begin().thenPlay(playName).thenLoop(loopName);
    }

    private void onParticleKeyframe(ParticleKeyframeEvent<PicassoGeckoWeaponItem> keyframe) {
        // Nothing happens until the licensed renderer exists, and keyframes whose effect differs
        // from defendParticle are ignored.
        if (this.defendParticle == null || this.renderer == null) {
            return;
        }
        ParticleKeyframeData data = keyframe.getKeyframeData();
        if (!this.defendParticle.equals(data.getEffect())) {
            return;
        }
        // The keyframe's locator is looked up in the renderer's model; if it is found, a particle
        // is requested at that bone and offset, and otherwise nothing happens.
        LocatorParticles.findLocator(renderer.getGeoModel().getModelResource(this), data.getLocator())
                .ifPresent(placement -> renderer.requestLocatorParticle(
                        placement.bone(), placement.x(), placement.y(), placement.z(), data.getEffect()));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
