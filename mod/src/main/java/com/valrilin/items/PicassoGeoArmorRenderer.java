/*
 * Draws GeckoLib armor for PicassoGeckoArmorItem: it maps configurable bone names onto the armor
 * bones, chooses per slot which bones are visible, and can add a glow layer. For items that track
 * the player pose, applyBaseTransformations zeroes the head and arm positions and snapshots the
 * head rotation into playerRot. renderRecursively then adds that rotation back onto the head bone
 * once. While the "action" controller plays a clip listed in animationTextures, getTextureLocation
 * and updateAnimatedTextureFrame both swap to that clip's texture. Each swapped texture runs its
 * own frame clock, kept in variantStates by animatable instance id and managed only by
 * activeVariantClip.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_572;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.texture.AnimatableTexture;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class PicassoGeoArmorRenderer extends GeoArmorRenderer<PicassoGeckoArmorItem> {

    /**
     * Any name may be null; bone() then yields null for that part instead of looking it up in the
     * model.
     */
    public record BoneNames(@Nullable String head, @Nullable String body,
                            @Nullable String rightArm, @Nullable String leftArm,
                            @Nullable String rightLeg, @Nullable String leftLeg,
                            @Nullable String rightBoot, @Nullable String leftBoot) {
        public static final BoneNames DEFAULT = new BoneNames(
                "armorHead", "armorBody", "armorRightArm", "armorLeftArm",
                "armorRightLeg", "armorLeftLeg", "armorRightBoot", "armorLeftBoot");

        /**
         * Leaves both boot names null, which makes applyBoneVisibilityBySlot show the leg bones
         * for the field_6166 slot as well.
         */
        public BoneNames(@Nullable String head, @Nullable String body,
                         @Nullable String rightArm, @Nullable String leftArm,
                         @Nullable String rightLeg, @Nullable String leftLeg) {
            this(head, body, rightArm, leftArm, rightLeg, leftLeg, null, null);
        }
    }

    private final BoneNames boneNames;
    /**
     * When true, applyBoneVisibilityBySlot shows every bone whatever the slot and skips the
     * per-slot rules below.
     */
    private final boolean showAllBones;
    /**
     * Adds field_6174 to the slots that show the head bone.
     */
    private final boolean headFollowsChest;

    // Variant texture per animation clip name; each variant's frame clock is kept per
    // animatable instance id.
    private final Map<String, class_2960> animationTextures;
    private final Map<Long, VariantState> variantStates = new HashMap<>();

    /** Per-animatable clock for one clip's frame-sequence variant texture. */
    private static final class VariantState {
        String clip;
        long startNanos;
    }

    /**
     * Uses the default bone names, shows all bones, adds no glow layer and keeps the head tied to
     * its own slot.
     */
    public PicassoGeoArmorRenderer(class_2960 modelLocation) {
        this(modelLocation, BoneNames.DEFAULT, true, false, false);
    }

    public PicassoGeoArmorRenderer(class_2960 modelLocation, BoneNames boneNames) {
        this(modelLocation, boneNames, true, false, false);
    }

    public PicassoGeoArmorRenderer(class_2960 modelLocation, BoneNames boneNames,
                                   boolean showAllBones, boolean glowing, boolean headFollowsChest) {
        this(modelLocation, boneNames, showAllBones, glowing, headFollowsChest, Map.of());
    }

    public PicassoGeoArmorRenderer(class_2960 modelLocation, BoneNames boneNames,
                                   boolean showAllBones, boolean glowing, boolean headFollowsChest,
                                   Map<String, class_2960> animationTextures) {
        super(new DefaultedItemGeoModel(modelLocation));
        this.boneNames = boneNames;
        this.showAllBones = showAllBones;
        this.headFollowsChest = headFollowsChest;
        // Stored as given; the Map.of() passed by the shorter constructors makes activeVariantClip
        // return null on every call.
        this.animationTextures = animationTextures;
        // The glow layer is fixed at construction; nothing here adds or removes it later.
        if (glowing) addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    /**
     * Each getter resolves its name against the model on every call; a null name or a bone absent
     * from the model gives null.
     */
    public GeoBone getHeadBone(GeoModel<PicassoGeckoArmorItem> model) { return bone(model, boneNames.head()); }
    public GeoBone getBodyBone(GeoModel<PicassoGeckoArmorItem> model) { return bone(model, boneNames.body()); }
    public GeoBone getRightArmBone(GeoModel<PicassoGeckoArmorItem> model) { return bone(model, boneNames.rightArm()); }
    public GeoBone getLeftArmBone(GeoModel<PicassoGeckoArmorItem> model) { return bone(model, boneNames.leftArm()); }
    public GeoBone getRightLegBone(GeoModel<PicassoGeckoArmorItem> model) { return bone(model, boneNames.rightLeg()); }
    public GeoBone getLeftLegBone(GeoModel<PicassoGeckoArmorItem> model) { return bone(model, boneNames.leftLeg()); }
    public GeoBone getRightBootBone(GeoModel<PicassoGeckoArmorItem> model) { return bone(model, boneNames.rightBoot()); }
    public GeoBone getLeftBootBone(GeoModel<PicassoGeckoArmorItem> model) { return bone(model, boneNames.leftBoot()); }

    protected void applyBoneVisibilityBySlot(class_1304 slot) {
        if (showAllBones) {
            setAllBonesVisible(true);
            return;
        }

        // The head shows for field_6169, or also for field_6174 when headFollowsChest is set.
        setBoneVisible(head, slot == class_1304.field_6169
                || (headFollowsChest && slot == class_1304.field_6174));
        setBoneVisible(body, slot == class_1304.field_6174);
        setBoneVisible(rightArm, slot == class_1304.field_6174);
        setBoneVisible(leftArm, slot == class_1304.field_6174);

        // With either boot name set, field_6166 shows only the boot bones and the legs belong to
        // field_6172 alone. With both unset, as from the six-name constructor, field_6166 also
        // shows the leg bones.
        boolean hasSeparateBoots = boneNames.rightBoot() != null || boneNames.leftBoot() != null;
        setBoneVisible(rightLeg, slot == class_1304.field_6172
                || (!hasSeparateBoots && slot == class_1304.field_6166));
        setBoneVisible(leftLeg, slot == class_1304.field_6172
                || (!hasSeparateBoots && slot == class_1304.field_6166));

        setBoneVisible(rightBoot, slot == class_1304.field_6166);
        setBoneVisible(leftBoot, slot == class_1304.field_6166);
    }

    /**
     * One slot, index 0, for the head; it holds a rotation copy or null and is cleared by
     * restorePlayerRot once used.
     */
    private final float[][] playerRot = new float[1][];

    /** Player-tracking armor resets the head and arm bone positions; the head's rotation is
        snapshotted here and re-applied in {@link #renderRecursively}. */
    @Override
    protected void applyBaseTransformations(class_572<?> baseModel) {
        super.applyBaseTransformations(baseModel);
        // The null check covers calls made before an animatable is set; positions are reset only
        // for pose-tracking items.
        if (this.animatable != null && this.animatable.tracksPlayerPose()) {
            for (GeoBone bone : new GeoBone[]{this.head, this.rightArm, this.leftArm}) {
                if (bone != null)
                    bone.updatePosition(0f, 0f, 0f);
            }
        }
        // The snapshot is taken after super and the position reset, for every item; only
        // pose-tracking items ever restore it.
        snapshotRot(0, this.head);
    }

    private void snapshotRot(int i, @Nullable GeoBone bone) {
        playerRot[i] = bone == null ? null : new float[]{bone.getRotX(), bone.getRotY(), bone.getRotZ()};
    }

    /**
        On the first (non re-render) pass of player-tracking armor, the snapshotted head
        rotation is added back onto the head bone before it is drawn.
    */
    @Override
    public void renderRecursively(class_4587 poseStack, PicassoGeckoArmorItem animatable, GeoBone bone,
                                  @Nullable class_1921 renderType, class_4597 bufferSource,
                                  class_4588 buffer, boolean isReRender, float partialTick,
                                  int packedLight, int packedOverlay, int colour) {
        // Re-render passes are skipped so the head gets the snapshot on the first pass only.
        if (!isReRender && animatable.tracksPlayerPose()) restorePlayerRot(0, bone, this.head);
        super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource,
                buffer, isReRender, partialTick, packedLight, packedOverlay, colour);
    }

    private void restorePlayerRot(int i, GeoBone bone, @Nullable GeoBone expected) {
        // Only the head bone passes; every other bone returns at once, leaving the snapshot in
        // place.
        if (bone == null || bone != expected) return;
        float[] rot = playerRot[i];
        if (rot == null) return;
        // Cleared before use so one snapshot is added at most once.
        playerRot[i] = null;
        // An axis whose current value equals the snapshot is left alone; otherwise the snapshot is
        // added. Example: snapshot rotX 0.3 and current 0.1 gives 0.4, while a current 0.3 stays
        // 0.3.
        if (bone.getRotX() != rot[0]) bone.setRotX(bone.getRotX() + rot[0]);
        if (bone.getRotY() != rot[1]) bone.setRotY(bone.getRotY() + rot[1]);
        if (bone.getRotZ() != rot[2]) bone.setRotZ(bone.getRotZ() + rot[2]);
    }

    /** The clip this renderer is showing a variant for, or {@code null}. The swap keys off the
        "action" controller's current animation name; a clip change restarts the owning
        animatable's frame clock. */
    @Nullable
    private String activeVariantClip(PicassoGeckoArmorItem animatable) {
        // With no variants or no current stack, null is returned and no clock is created or
        // dropped.
        if (animationTextures.isEmpty() || this.currentStack == null) return null;

        long instanceId = getInstanceId(animatable);
        AnimationController<?> controller = animatable.getAnimatableInstanceCache()
                .getManagerForId(instanceId).getAnimationControllers().get("action");

        String clip = null;
        // A clip counts only while the controller is not STOPPED, has a current animation, and
        // that animation's name is a key of animationTextures.
        if (controller != null && controller.getAnimationState() != AnimationController.State.STOPPED
                && controller.getCurrentAnimation() != null) {
            String name = controller.getCurrentAnimation().animation().name();
            if (animationTextures.containsKey(name)) clip = name;
        }

        VariantState state = variantStates.get(instanceId);
        if (clip == null) {
            // No variant playing: stale clocks are dropped so they do not accumulate per
            // equipped item, and a re-firing clip animates from frame 0.
            if (state != null) variantStates.remove(instanceId);
            return null;
        }
        // A missing clock or a changed clip starts a new clock at now; the same clip keeps its
        // start, so its frames keep advancing. Example: switching from clip "a" to "b" restarts at
        // frame 0.
        if (state == null || !clip.equals(state.clip)) {
            VariantState fresh = new VariantState();
            fresh.clip = clip;
            fresh.startNanos = System.nanoTime();
            variantStates.put(instanceId, fresh);
        }
        return clip;
    }

    @Override
    public class_2960 getTextureLocation(PicassoGeckoArmorItem animatable) {
        // This call may create the clock that updateAnimatedTextureFrame reads on the same render.
        String clip = activeVariantClip(animatable);
        if (clip != null) return animationTextures.get(clip);
        return super.getTextureLocation(animatable);
    }

    @Override
    public void updateAnimatedTextureFrame(PicassoGeckoArmorItem animatable) {
        String clip = activeVariantClip(animatable);
        // activeVariantClip has just made sure an entry exists whenever it returns a clip.
        VariantState state = clip == null ? null : variantStates.get(getInstanceId(animatable));
        if (state == null) {
            super.updateAnimatedTextureFrame(animatable);
            return;
        }
        // Elapsed nanoseconds divided by 50,000,000 gives 20 frames per second. Example: 1.26 s
        // elapsed is 1,260,000,000 / 50,000,000 = 25 after long division.
        AnimatableTexture.setAndUpdate(animationTextures.get(clip),
                (int) ((System.nanoTime() - state.startNanos) / 50_000_000L));
    }

    @Nullable
    private GeoBone bone(GeoModel<PicassoGeckoArmorItem> model, @Nullable String name) {
        return name == null ? null : model.getBone(name).orElse(null);
    }

    /**
        Skips drawing, and reports the missing model, when the model resource is absent
        from the resource manager.
    */
    @Override
    public void defaultRender(class_4587 poseStack, PicassoGeckoArmorItem animatable,
                              class_4597 bufferSource, @Nullable class_1921 renderType,
                              class_4588 buffer, float yaw, float partialTick, int packedLight) {
        // A model whose lookup by method_14486 comes back empty is reported under "armor" and
        // nothing is drawn.
        class_2960 modelResource = getGeoModel().getModelResource(animatable);
        if (class_310.method_1551().method_1478().method_14486(modelResource).isEmpty()) {
            ModelMissingWarner.warnMissingModel(modelResource, "armor");
            return;
        }
        super.defaultRender(poseStack, animatable, bufferSource, renderType,
                buffer, yaw, partialTick, packedLight);
    }
}
