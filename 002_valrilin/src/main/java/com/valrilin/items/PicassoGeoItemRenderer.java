/*
 * Draws GeckoLib weapon items, skipping models whose resource lookup comes back empty. While the
 * "defend" controller reports progress, its progress drives the animated texture frame.
 * requestLocatorParticle arms one effect in the pending fields. The next renderCubesOfBone call on
 * the matching bone spawns it at that bone's current pose and disarms it. A second request before
 * that spawn replaces the first.
 */
package com.valrilin.items;

import com.valrilin.items.bedrockparticle.BedrockParticleSpawner;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_811;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector4f;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.texture.AnimatableTexture;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class PicassoGeoItemRenderer extends GeoItemRenderer<PicassoGeckoWeaponItem> {
    /**
     * A null name means nothing is armed; the offset and effect fields are read only while a name
     * is set.
     */
    @Nullable
    private String pendingLocatorBoneName;
    private float pendingOffsetX;
    private float pendingOffsetY;
    private float pendingOffsetZ;
    private String pendingEffectName;

    public PicassoGeoItemRenderer(GeoModel<PicassoGeckoWeaponItem> model) {
        super(model);
    }

    @Override
    public void defaultRender(class_4587 poseStack, PicassoGeckoWeaponItem animatable,
                              class_4597 bufferSource, @Nullable class_1921 renderType,
                              class_4588 buffer, float yaw, float partialTick, int packedLight) {
        class_2960 modelResource = getGeoModel().getModelResource(animatable);
        if (class_310.method_1551().method_1478().method_14486(modelResource).isEmpty()) {
            ModelMissingWarner.warnMissingModel(modelResource, "weapon");
            return;
        }
        super.defaultRender(poseStack, animatable, bufferSource, renderType,
                buffer, yaw, partialTick, packedLight);
    }

    /**
        While the "defend" controller reports progress, the animated texture frame follows
        that progress, offset by the item's defend texture start; otherwise the default
        texture clock is used.
    */
    @Override
    public void updateAnimatedTextureFrame(PicassoGeckoWeaponItem animatable) {
        // Falls to the default clock when there is no current stack or the "defend" controller is
        // not a TimedAnimationController.
        if (this.currentItemStack != null
                && animatable.getAnimatableInstanceCache().getManagerForId(GeoItem.getId(this.currentItemStack))
                        .getAnimationControllers().get("defend")
                        instanceof TimedAnimationController timed) {
            double elapsed = timed.getElapsedProgress();
            // Negative progress is treated as off-clip and drops through to the default clock.
            if (elapsed >= 0) {
                // Progress is compared with the start seconds times 20, so both are in the same
                // units; the result is clamped at 0. Example: progress 30 with a 1.0 s start gives
                // frame 10, and progress 15 gives max(0, -5) = 0.
                int clipFrameIndex = (int) Math.max(0, elapsed - animatable.getDefendTextureStartSeconds() * 20);
                AnimatableTexture.setAndUpdate(getTextureLocation(animatable), clipFrameIndex);
                return;
            }
        }
        // Off-clip: same clock as every other model.
        super.updateAnimatedTextureFrame(animatable);
    }

    /**
        Arms the effect for the next {@code renderCubesOfBone} call on the named bone.
        @param boneName   the locator bone name
        @param offsetX    X offset in blockbench pixels from the locator bone
        @param offsetY    Y offset in blockbench pixels from the locator bone
        @param offsetZ    Z offset in blockbench pixels from the locator bone
        @param effectName the particle effect name
    */
    public void requestLocatorParticle(String boneName, float offsetX, float offsetY, float offsetZ,
                                       String effectName) {
        this.pendingLocatorBoneName = boneName;
        this.pendingOffsetX = offsetX;
        this.pendingOffsetY = offsetY;
        this.pendingOffsetZ = offsetZ;
        this.pendingEffectName = effectName;
    }

    @Override
    public void renderCubesOfBone(class_4587 poseStack, GeoBone bone, class_4588 buffer,
                                  int packedLight, int packedOverlay, int renderColor) {
        // The name is cleared after the spawn attempt, so one request fires once even if the spawn
        // returns early. The spawn runs before the bone's cubes are drawn, with the pose stack as
        // it stands for this bone.
        if (this.pendingLocatorBoneName != null && this.pendingLocatorBoneName.equals(bone.getName())) {
            spawnPendingParticle(poseStack);
            this.pendingLocatorBoneName = null;
        }
        super.renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, renderColor);
    }

    /**
        Spawns the pending particle at the current pose + pending offset.
    */
    private void spawnPendingParticle(class_4587 poseStack) {
        class_310 mc = class_310.method_1551();
        // Without field_1687 or field_1773 nothing is spawned, yet the caller still disarms the
        // request.
        if (mc.field_1687 == null || mc.field_1773 == null) return;

        // Transform pending local offset (blockbench pixels → blocks: /16) through current pose.
        Matrix4f pose = new Matrix4f(poseStack.method_23760().method_23761());
        pose.translate(this.pendingOffsetX / 16f, this.pendingOffsetY / 16f, this.pendingOffsetZ / 16f);
        // Transforming the origin with w = 1 yields the translated point; w = 0 would drop the
        // translation.
        Vector4f transformed = pose.transform(new Vector4f(0, 0, 0, 1));

        // In the first-person hand the pose is in view space, so the camera's rotation first turns
        // the point back to world axes.
        if (this.renderPerspective == class_811.field_4321 || this.renderPerspective == class_811.field_4322) {
            mc.field_1773.method_19418().method_23767().transform(transformed);
        }
        // Convert model-space position to world-space using the camera as origin.
        class_243 worldPos = mc.field_1773.method_19418().method_19326()
                .method_1031(transformed.x(), transformed.y(), transformed.z());

        // The pending effect name goes straight to the spawner, with no check here that it is
        // non-null.
        BedrockParticleSpawner.spawn(this.pendingEffectName, mc.field_1687, worldPos);
    }
}
