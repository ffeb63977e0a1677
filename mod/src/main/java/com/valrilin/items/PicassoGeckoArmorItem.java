/*
 * Defines a wearable armor item whose model and animations come from GeckoLib, built from one
 * large set of constructor options. The constructor stores the options, turns texture names into
 * full texture locations, and registers the item for synced animations when it has any triggered
 * animation. registerControllers turns the options into controllers: a looping "idle" controller
 * that chooses a state animation each tick, plus triggered "action", "attack" and "weapon_action"
 * controllers and an optional "flying" overlay. The trigger methods address those controllers by
 * the same names and indexed ids. createGeoRenderer hands GeckoLib a renderer that is built
 * lazily.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_572;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PicassoGeckoArmorItem extends class_1738 implements PicassoHybridItem, GeoItem {
    private static final String ACTION_TRIGGER_PREFIX = "action_";
    private static final String WEAPON_ACTION_TRIGGER = "weapon_action";
    /**
     * Asset used for every piece when FeatureFlags.isLicensed() is false.
     */
    private static final class_2960 UNLICENSED_ASSET_PATH = class_2960.method_60655("picasso", "armor/placeholder");
    /**
     * Static, so one placeholder renderer is shared by all instances of this class.
     */
    private static PicassoGeoArmorRenderer unlicensedRenderer;

    /**
     * GeckoLib keeps this item's animation state in the cache, and getAnimatableInstanceCache
     * returns it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final class_2960 assetPath;
    private final PicassoGeoArmorRenderer.BoneNames boneNames;
    private final class_2561 displayName;
    @Nullable private final String idleAnimation;
    @Nullable private final String flyingAnimation;
    /** Played while fall-flying; takes precedence over {@link #elytraAnimation}. */
    @Nullable private final String glideAnimation;
    /** Played while fall-flying when no glide animation is set. */
    @Nullable private final String elytraAnimation;
    @Nullable private final String walkAnimation;
    @Nullable private final String runAnimation;
    private final List<String> actionAnimations;
    /**
     * Keys are animation names and values are full texture locations built in the constructor. The
     * map is passed to the licensed renderer.
     */
    private final Map<String, class_2960> animationTextures = new HashMap<>();
    /**
     * Indexed the same way as actionAnimations. Missing entries read as 0 through
     * getActionLockTicks.
     */
    private final int[] actionLockTicks;
    @Nullable private final String weaponActionAnimation;
    private final boolean showAllBones;
    private final boolean glowmask;
    private final boolean hidesPlayerBody;
    private final boolean hidesPlayerHead;
    private final boolean hidesPlayerAlone;
    private final boolean tracksPlayerPose;
    @Nullable private final String attackAnimation;
    @Nullable private final String sneakAnimation;
    @Nullable private final String sneakWalkAnimation;
    private final int actionTransitionTicks;
    private final List<String> weaponActionAnimations;
    private final boolean headFollowsChest;
    private final boolean elytra;
    private final int glideOpenStep;
    private final boolean elytraFreeGliding;
    private final boolean waterWalking;
    /** Whether flying state adds {@link #flyingAnimation} as an overlay controller on top of idle. */
    private final boolean flyingAnimationOverlay;
    private final int flyOpenStep;

    /* Created lazily on first use by the licensed render path. */
    private PicassoGeoArmorRenderer renderer;

    public PicassoGeckoArmorItem(
            class_2960 assetPath,
            PicassoGeoArmorRenderer.BoneNames boneNames,
            class_8051 slot,
            int durability,
            float defense,
            float toughness,
            String displayName,
            @Nullable String idleAnimation,
            @Nullable String flyingAnimation,
            @Nullable String glideAnimation,
            @Nullable String elytraAnimation,
            @Nullable String walkAnimation,
            @Nullable String runAnimation,
            List<String> actionAnimations,
            @Nullable Map<String, String> animationTextures,
            @Nullable int[] actionLockTicks,
            @Nullable String weaponActionAnimation,
            boolean showAllBones,
            boolean glowmask,
            boolean hidesPlayerBody,
            boolean hidesPlayerHead,
            boolean headFollowsChest,
            boolean elytra,
            int glideOpenStep,
            boolean elytraFreeGliding,
            boolean waterWalking,
            boolean flyingAnimationOverlay,
            int flyOpenStep,
            List<String> weaponActionAnimations,
            boolean hidesPlayerAlone,
            boolean tracksPlayerPose,
            @Nullable String attackAnimation,
            @Nullable String sneakAnimation,
            @Nullable String sneakWalkAnimation,
            int actionTransitionTicks,
            class_1792.class_1793 properties) {
        // ArmorSettingsFactory builds the material from the slot, durability, defense and
        // toughness, so items with equal numbers get equal stats.
        super(ArmorSettingsFactory.createMaterial(slot, durability, defense, toughness), slot, properties);
        this.assetPath = assetPath;
        this.boneNames = boneNames;
        this.displayName = class_2561.method_43470(displayName);
        this.idleAnimation = idleAnimation;
        this.flyingAnimation = flyingAnimation;
        this.glideAnimation = glideAnimation;
        this.elytraAnimation = elytraAnimation;
        this.walkAnimation = walkAnimation;
        this.runAnimation = runAnimation;
        this.actionAnimations = actionAnimations;
        // A null array becomes an empty one, so getActionLockTicks never has to check for null.
        this.actionLockTicks = actionLockTicks == null ? new int[0] : actionLockTicks;
        if (animationTextures != null) {
            // Each texture name becomes a location in assetPath's method_12836() value under
            // textures/item/armor/. For example, {"spin": "gold"} maps "spin" to
            // textures/item/armor/gold.png.
            animationTextures.forEach((anim, textureName) ->
                    this.animationTextures.put(anim, class_2960.method_60655(assetPath.method_12836(),
                            "textures/item/armor/" + textureName + ".png")));
        }
        this.weaponActionAnimation = weaponActionAnimation;
        this.showAllBones = showAllBones;
        this.glowmask = glowmask;
        this.hidesPlayerBody = hidesPlayerBody;
        this.hidesPlayerHead = hidesPlayerHead;
        this.hidesPlayerAlone = hidesPlayerAlone;
        this.tracksPlayerPose = tracksPlayerPose;
        this.attackAnimation = attackAnimation;
        this.sneakAnimation = sneakAnimation;
        this.sneakWalkAnimation = sneakWalkAnimation;
        // Negative values are clamped to 0, so -3 becomes 0. The value is the transition length of
        // the "action" and indexed "weapon_action" controllers.
        this.actionTransitionTicks = Math.max(0, actionTransitionTicks);
        this.weaponActionAnimations = weaponActionAnimations;
        this.headFollowsChest = headFollowsChest;
        this.elytra = elytra;
        this.glideOpenStep = glideOpenStep;
        this.elytraFreeGliding = elytraFreeGliding;
        this.waterWalking = waterWalking;
        this.flyingAnimationOverlay = flyingAnimationOverlay;
        this.flyOpenStep = flyOpenStep;
        // Registration happens only when a triggered animation exists (action, weapon action or
        // attack). Items that only loop state animations skip it.
        if (!actionAnimations.isEmpty() || weaponActionAnimation != null
                || !weaponActionAnimations.isEmpty() || attackAnimation != null) {
            GeoItem.registerSyncedAnimatable(this);
        }
    }

    /** Whether this armor acts as gliding gear. */
    public boolean isElytra() {
        return elytra;
    }

    public boolean hasFreeGliding() {
        return elytraFreeGliding;
    }

    public boolean isWaterWalking() {
        return waterWalking;
    }

    public int getFlyOpenStep() {
        return flyOpenStep;
    }

    public int getGlideOpenStep() {
        return glideOpenStep;
    }

    public boolean hidesPlayerBody() {
        return hidesPlayerBody;
    }

    public boolean tracksPlayerPose() {
        return tracksPlayerPose;
    }

    public boolean hasAttackAnimation() {
        return attackAnimation != null;
    }

    /** Plays this armor piece's attack animation. */
    public void triggerAttack(class_1297 entity, long instanceId) {
        // Uses the "attack" controller and the "attack" trigger that registerControllers adds only
        // when attackAnimation is non-null.
        triggerArmorAnim(entity, instanceId, "attack", "attack");
    }

    public boolean hidesPlayerAlone() {
        return hidesPlayerAlone;
    }

    public boolean hidesPlayerHead() {
        return hidesPlayerHead;
    }

    public boolean hasActionAnimations() {
        return !actionAnimations.isEmpty();
    }

    public int getActionLockTicks(int index) {
        // Out-of-range indexes return 0 instead of throwing. With two entries, index 3 or -1 gives
        // 0.
        return index >= 0 && index < actionLockTicks.length ? actionLockTicks[index] : 0;
    }

    public int getActionAnimationCount() {
        return actionAnimations.size();
    }

    /**
     * Plays one of this armor piece's action animations once (0-based index into the
     * configured action animations).
     */
    public void triggerAction(class_1297 entity, long instanceId, int index) {
        // The trigger id has to match the registration loop. Index 2 becomes "action_2" on the
        // "action" controller, and it exists only when index < getActionAnimationCount().
        triggerArmorAnim(entity, instanceId, "action", ACTION_TRIGGER_PREFIX + index);
    }

    public boolean hasWeaponActionAnimation() {
        return weaponActionAnimation != null || !weaponActionAnimations.isEmpty();
    }

    public int getWeaponActionAnimationCount() {
        return weaponActionAnimations.size();
    }

    /** Plays one of this armor piece's weapon action animations once (0-based index). */
    public void triggerWeaponAction(class_1297 entity, long instanceId, int index) {
        // Index 1 becomes "weapon_action_1". Indexed ids are registered only when
        // weaponActionAnimations is non-empty.
        triggerArmorAnim(entity, instanceId, WEAPON_ACTION_TRIGGER, WEAPON_ACTION_TRIGGER + "_" + index);
    }

    /** Plays the single configured weapon action animation. */
    public void triggerWeaponAction(class_1297 entity, long instanceId) {
        // The bare "weapon_action" trigger is registered only when weaponActionAnimations is empty
        // and weaponActionAnimation is set.
        triggerArmorAnim(entity, instanceId, WEAPON_ACTION_TRIGGER, WEAPON_ACTION_TRIGGER);
    }

    // Wraps GeckoLib's trigger so every armor trigger goes through one place.
    private void triggerArmorAnim(class_1297 entity, long instanceId, String controller, String anim) {
        triggerAnim(entity, instanceId, controller, anim);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return displayName;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            @Override
            public <T extends class_1309> class_572<?> getGeoArmorRenderer(
                    T entity, class_1799 stack, class_1304 slot,
                    class_572<T> baseModel) {
                // When the flag is off, the configured asset, bone names and textures are ignored
                // and the shared placeholder renderer is returned.
                if (!FeatureFlags.isLicensed()) {
                    /* Unlicensed builds render the placeholder asset instead of the configured one. */
                    if (unlicensedRenderer == null) {
                        unlicensedRenderer = new PicassoGeoArmorRenderer(UNLICENSED_ASSET_PATH);
                    }
                    return unlicensedRenderer;
                }
                // Built on first request and then reused for every entity and stack that wears
                // this item.
                if (renderer == null) {
                    renderer = new PicassoGeoArmorRenderer(assetPath, boneNames, showAllBones, glowmask,
                            headFollowsChest, animationTextures);
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The "idle" controller exists if any looping state animation is set. If only
        // flyingAnimation is set and overlay mode is on, it returns STOP on every tick and the
        // "flying" controller plays the animation.
        if (idleAnimation != null || flyingAnimation != null || glideAnimation != null
                || elytraAnimation != null || walkAnimation != null || runAnimation != null
                || sneakAnimation != null || sneakWalkAnimation != null) {
            // Checks run in a fixed order, and the first match decides: glide, elytra, non-overlay
            // flying, sneak, run, walk, idle. If none applies the controller returns STOP. The 6
            // is the transition length between these loops.
            controllers.add(new AnimationController<>(this, "idle", 6, state -> {
                class_1297 entity = state.getData(DataTickets.ENTITY);
                // While fall-flying, the glide animation wins over the elytra animation.
                if (glideAnimation != null && entity instanceof class_1309 le && le.method_6128()) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop(glideAnimation));
                }
                if (elytraAnimation != null && entity instanceof class_1309 le && le.method_6128()) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop(elytraAnimation));
                }
                // Without the overlay option, the flying animation plays here as the base animation.
                if (!flyingAnimationOverlay && flyingAnimation != null
                        && entity instanceof class_1657 flyer
                        && FlyingClient.isFlying(flyer.method_5628())) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop(flyingAnimation));
                }
                // If no sneak animation fits here, control falls through to run, walk and idle, so
                // a sneaking player can still show the walk loop.
                if (entity instanceof class_1657 player && player.method_18276()
                        && (sneakAnimation != null || sneakWalkAnimation != null)) {
                    // Prefer sneak-walk while moving; otherwise sneak, unless only a walk animation fits.
                    String sneakId = isWalking(player) && sneakWalkAnimation != null
                            ? sneakWalkAnimation
                            : sneakAnimation != null
                                    && (!isWalking(player) || sneakWalkAnimation != null || walkAnimation == null)
                                    ? sneakAnimation
                                    : null;
                    if (sneakId != null) return state.setAndContinue(RawAnimation.begin().thenLoop(sneakId));
                }
                // Running takes precedence over walking.
                if (runAnimation != null && entity instanceof class_1309 le
                        && le.method_5624() && isWalking(le)) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop(runAnimation));
                }
                if (walkAnimation != null && entity instanceof class_1309 le && isWalking(le)) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop(walkAnimation));
                }
                if (idleAnimation != null) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop(idleAnimation));
                }
                return PlayState.STOP;
            }));
        }
        // Each entry becomes trigger "action_<i>" in list order. The state function returns STOP,
        // so the controller plays only when triggered.
        if (!actionAnimations.isEmpty()) {
            AnimationController<PicassoGeckoArmorItem> action =
                    new AnimationController<>(this, "action", actionTransitionTicks, state -> PlayState.STOP);
            for (int i = 0; i < actionAnimations.size(); i++) {
                action.triggerableAnim(ACTION_TRIGGER_PREFIX + i, buildActionAnimation(actionAnimations.get(i)));
            }
            controllers.add(action);
        }
        // In overlay mode the flying loop runs on its own controller, next to whatever "idle"
        // chose, whenever FlyingClient reports the player's method_5628() id as flying.
        if (flyingAnimationOverlay && flyingAnimation != null) {
            controllers.add(new AnimationController<>(this, "flying", 6, state -> {
                class_1297 entity = state.getData(DataTickets.ENTITY);
                if (entity instanceof class_1657 flyer && FlyingClient.isFlying(flyer.method_5628())) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop(flyingAnimation));
                }
                return PlayState.STOP;
            }));
        }
        if (attackAnimation != null) {
            // Transition length 0 and a single thenPlay mean the attack animation starts at once
            // and plays once per trigger.
            controllers.add(new AnimationController<>(this, "attack", 0, state -> PlayState.STOP)
                    .triggerableAnim("attack", RawAnimation.begin().thenPlay(attackAnimation)));
        }
        // When the indexed list is non-empty, the single weaponActionAnimation is not registered
        // at all.
        if (!weaponActionAnimations.isEmpty()) {
            AnimationController<PicassoGeckoArmorItem> weaponAction =
                    new AnimationController<>(this, WEAPON_ACTION_TRIGGER, actionTransitionTicks, state -> PlayState.STOP);
            for (int i = 0; i < weaponActionAnimations.size(); i++) {
                weaponAction.triggerableAnim(WEAPON_ACTION_TRIGGER + "_" + i,
                        buildActionAnimation(weaponActionAnimations.get(i)));
            }
            controllers.add(weaponAction);
        } else if (weaponActionAnimation != null) {
            controllers.add(new AnimationController<>(this, WEAPON_ACTION_TRIGGER, 0, state -> PlayState.STOP)
                    .triggerableAnim(WEAPON_ACTION_TRIGGER, RawAnimation.begin().thenPlay(weaponActionAnimation)));
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // Limb animation speed above which the entity counts as moving.
    private static boolean isWalking(class_1309 entity) {
        // The check is strict, so a speed of exactly 0.05 counts as standing.
        return entity.field_42108.method_48566() > 0.05f;
    }

    // Accepts "stop", "hold:<anim>", "<play>-><loop>" or a plain animation played once.
    private static RawAnimation buildActionAnimation(String spec) {
        // The spec is trimmed before the keyword checks, so " STOP " and "Hold: wave" are
        // recognised. "stop" waits 1 tick, which replaces whatever the action controller was
        // playing.
        if ("stop".equalsIgnoreCase(spec.trim())) return RawAnimation.begin().thenWait(1);
        if (spec.trim().toLowerCase().startsWith("hold:")) {
            return RawAnimation.begin().thenPlayAndHold(spec.trim().substring(5).trim());
        }
        // "open->spin" plays "open" once and then loops "spin". "hold:wave" plays "wave" and keeps
        // its last frame.
        int sep = spec.indexOf("->");
        if (sep < 0) return RawAnimation.begin().thenPlay(spec);
        return RawAnimation.begin()
                .thenPlay(spec.substring(0, sep).trim())
                .thenLoop(spec.substring(sep + 2).trim());
    }
}
