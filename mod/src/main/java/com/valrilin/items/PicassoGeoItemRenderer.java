/*
 * Renders the GeckoLib weapon items with three additions. It skips a frame when the model resource
 * cannot be found. It drives the animated texture from a defend controller's elapsed time. It
 * spawns one queued particle at a named bone. requestLocatorParticle stores the request in the
 * pending fields, and the next renderCubesOfBone call for a bone with that name consumes it, turns
 * the bone's pose into a world position and hands that to ParticleSpawner. The pending
 * fields are shared render state, so a request is served once and then cleared, and a second
 * request made before that overwrites the first.
 */
package com.valrilin.items;

import com.valrilin.items.bedrockparticle.ParticleSpawner;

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

/**
 * Renderizador das armas GeckoLib. Além da renderização padrão, suporta
 * - a textura animada da defesa (frame conforme o tempo de trigger da animação);
 * - partículas pedidas num bone localizador.
 */
public class PicassoGeoItemRenderer extends GeoItemRenderer<PicassoGeckoWeaponItem> {

    /**
     * Name of the bone where the queued particle should appear; null means nothing is queued, and
     * the offset and effect fields are read only while this is non-null.
     */
    @Nullable
    private String pendingLocatorBoneName;
    /**
     * Offsets are in model pixels and are scaled by 1/16 when the particle is placed.
     */
    private float pendingOffsetX;
    private float pendingOffsetY;
    private float pendingOffsetZ;
    private String pendingEffectName;

    public PicassoGeoItemRenderer(GeoModel<PicassoGeckoWeaponItem> modelProvider) {
        super(modelProvider);
    }

    @Override
    public void defaultRender(class_4587 poseStack, PicassoGeckoWeaponItem animatable,
                              class_4597 bufferSource, @Nullable class_1921 renderType,
                              class_4588 buffer, float yaw, float partialTick, int packedLight) {
        class_2960 modelId = this.getGeoModel().getModelResource(animatable);
        // Se o modelo ainda não existe no ResourceManager, pula o frame em vez de renderizar.
        if (class_310.method_1551().method_1478().method_14486(modelId).isEmpty()) {
            // ModelMissingWarner gets the id and the "weapon" label, and the early return leaves
            // this frame undrawn instead of rendering a model that cannot be loaded.
            ModelMissingWarner.warnMissingModel(modelId, "weapon");
            return;
        }
        super.defaultRender(poseStack, animatable, bufferSource, renderType, buffer, yaw, partialTick, packedLight);
    }

    @Override
    public void updateAnimatedTextureFrame(PicassoGeckoWeaponItem animatable) {
        // currentItemStack is null when no item stack is being rendered, and then the default
        // frame logic applies.
        if (this.currentItemStack != null) {
            var cache = animatable.getAnimatableInstanceCache();
            var manager = cache.getManagerForId(GeoItem.getId(this.currentItemStack));
            // Only a DefendAnimationController registered under the name "defend" drives the
            // frame; any other controller type falls through to the default.
            if (manager.getAnimationControllers().get("defend") instanceof DefendAnimationController<?>) {
                DefendAnimationController<?> controller = (DefendAnimationController<?>) manager.getAnimationControllers().get("defend");
                double elapsedTicks = controller.getElapsedTicks();
                // getElapsedTicks returns -1 while no defend animation is running, so the default
                // texture frame is used then.
                if (elapsedTicks >= 0) {
                    // Seconds are turned into ticks at 20 per second, and the frame counts the
                    // ticks past that start, clamped to 0 before it. Example: a start of 0.5 s
                    // gives 10 ticks, so 13.7 elapsed ticks give frame (int) 3.7 = 3, and 6
                    // elapsed ticks give frame 0.
                    double startTicks = animatable.getDefendTextureStartSeconds() * 20;
                    int frame = (int) Math.max(0, elapsedTicks - startTicks);
                    AnimatableTexture.setAndUpdate(this.getTextureLocation(animatable), frame);
                    return;
                }
            }
        }
        super.updateAnimatedTextureFrame(animatable);
    }

    /**
     * Queues one particle that spawns during the next render pass that reaches a bone with this
     * name; a later call made before then replaces every queued value.
     */
    public void requestLocatorParticle(String boneName, float offsetX, float offsetY, float offsetZ, String effectName) {
        this.pendingLocatorBoneName = boneName;
        this.pendingOffsetX = offsetX;
        this.pendingOffsetY = offsetY;
        this.pendingOffsetZ = offsetZ;
        this.pendingEffectName = effectName;
    }

    @Override
    public void renderCubesOfBone(class_4587 poseStack, GeoBone bone, class_4588 buffer,
                                  int packedLight, int packedOverlay, int colour) {
        // The check runs before the bone's cubes are drawn, so poseStack already holds this bone's
        // transform; clearing the name afterwards makes the request fire only once.
        if (pendingLocatorBoneName != null && pendingLocatorBoneName.equals(bone.getName())) {
            spawnPendingParticle(poseStack);
            pendingLocatorBoneName = null;
        }
        super.renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, colour);
    }

    private void spawnPendingParticle(class_4587 poseStack) {
        class_310 mc = class_310.method_1551();
        // Without field_1687 or field_1773 there is no world or camera position, so the request is
        // dropped; the caller still clears the name.
        if (mc.field_1687 == null || mc.field_1773 == null) return;

        // The matrix is copied so the translate below does not change the pose stack's own matrix.
        Matrix4f matrix = new Matrix4f(poseStack.method_23760().method_23761());
        float scale = 1.0F / 16.0F;
        matrix.translate(pendingOffsetX * scale, pendingOffsetY * scale, pendingOffsetZ * scale);

        // Transforming the origin yields the offset point in camera-relative space. Example: an
        // offset of (8, 0, 0) moves 0.5 units along the bone's local x before the transform.
        Vector4f worldVector = matrix.transform(new Vector4f(0, 0, 0, 1.0F));

        // In the first-person hand the matrix is in view space, so the camera's rotation first turns
        // the point back to world axes.
        if (this.renderPerspective == class_811.field_4321 || this.renderPerspective == class_811.field_4322) {
            mc.field_1773.method_19418().method_23767().transform(worldVector);
        }
        // A matriz é relativa à câmera: soma a posição da câmera para obter a posição no mundo.
        class_243 cameraPos = mc.field_1773.method_19418().method_19326();
        class_243 pos = cameraPos.method_1031(worldVector.x(), worldVector.y(), worldVector.z());

        ParticleSpawner.spawn(pendingEffectName, mc.field_1687, pos);
    }
}
