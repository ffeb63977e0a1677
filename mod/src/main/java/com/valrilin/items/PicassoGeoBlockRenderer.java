/*
 * Draws GeckoLib block entities through a PicassoGatedBlockModel. It can add a glow layer that
 * draws the emissive variant of the model's texture. Mounted furniture is forced to a fixed
 * facing, and missing models are skipped with a report. Both the glow drawing and the render
 * offset depend on FeatureFlags.isAuthorized. The static GLOW_LOGGED set is shared by all
 * instances and keeps the glow and draw diagnostics to one log line per key.
 */
package com.valrilin.items;

import com.valrilin.javaitems.FurnitureBlock;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;
import org.slf4j.LoggerFactory;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.texture.AutoGlowingTexture;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class PicassoGeoBlockRenderer extends GeoBlockRenderer<PicassoGeckoBlockEntity> {
    private final float renderOffsetX;
    private final float renderOffsetY;
    private final float renderOffsetZ;
    /**
     * Holds texture ids and "picasso:draw/<path>" keys. Entries are never removed, so each key
     * logs at most once while the class is loaded.
     */
    private static final Set<class_2960> GLOW_LOGGED = new HashSet<>();

    public PicassoGeoBlockRenderer(class_2960 modelLocation, float renderOffsetX, float renderOffsetY, float renderOffsetZ) {
        this(modelLocation, renderOffsetX, renderOffsetY, renderOffsetZ, false);
    }

    public PicassoGeoBlockRenderer(class_2960 modelLocation, float renderOffsetX, float renderOffsetY, float renderOffsetZ, boolean glowing) {
        super(new PicassoGatedBlockModel<>(modelLocation));
        this.renderOffsetX = renderOffsetX;
        this.renderOffsetY = renderOffsetY;
        this.renderOffsetZ = renderOffsetZ;
        if (glowing) {
            // Glow layer drawing the emissive glowmask texture of the model's texture.
            addRenderLayer(new AutoGlowingGeoLayer<>(this) {
                @Override
                protected class_1921 getRenderType(PicassoGeckoBlockEntity animatable) {
                    // Builds the render type from the emissive resource derived from the model's
                    // texture, not from the texture itself.
                    return class_1921.method_23026(
                            AutoGlowingTexture.getEmissiveResource(getTextureResource(animatable)));
                }

                @Override
                public void render(class_4587 poseStack, PicassoGeckoBlockEntity animatable, BakedGeoModel bakedModel,
                                   @Nullable class_1921 renderType, class_4597 bufferSource, @Nullable class_4588 buffer,
                                   float partialTick, int packedLight, int packedOverlay) {
                    // Logging runs before the authorization check, so the line appears even when
                    // the glowmask is not drawn.
                    logGlowOnce(animatable);
                    // The glowmask only draws when authorized.
                    if (FeatureFlags.isAuthorized()) {
                        super.render(poseStack, animatable, bakedModel, renderType,
                                bufferSource, buffer, partialTick, packedLight, packedOverlay);
                    }
                }
            });
        }
    }

    /** One INFO line per glowing texture: the glow layer was reached, whether the glowmask
        resource exists, and whether drawing is authorized. */
    private void logGlowOnce(PicassoGeckoBlockEntity animatable) {
        class_2960 texture = getGeoModel().getTextureResource(animatable);
        if (GLOW_LOGGED.add(texture)) {
            // Same namespace, with every ".png" in the path replaced by "_glowmask.png". Example:
            // "textures/block/chair.png" becomes "textures/block/chair_glowmask.png"; a path
            // without ".png" is left unchanged.
            class_2960 glowmask = class_2960.method_60655(texture.method_12836(),
                    texture.method_12832().replace(".png", "_glowmask.png"));
            // The presence check only feeds the log line; drawing does not depend on it.
            boolean present = class_310.method_1551().method_1478()
                    .method_14486(glowmask).isPresent();
            LoggerFactory.getLogger("picasso").info("[picasso] glow layer reached for {} (glowmask {} present: {}, authorized: {})",
                    texture, glowmask, present, FeatureFlags.isAuthorized());
        }
    }

    /** Whether the block entity is drawn even outside its block's bounding box. */
    public boolean shouldRender(PicassoGeckoBlockEntity blockEntity) { return false; }
    @Override public boolean method_3563(PicassoGeckoBlockEntity blockEntity) { return shouldRender(blockEntity); }

    @Override
    protected class_2350 getFacing(PicassoGeckoBlockEntity entity) {
        class_2680 blockState = entity.method_11010();
        // States lacking the mount property, or with mount 0, fall back to the default facing; any
        // other mount value returns field_11043.
        if (blockState.method_28498(FurnitureBlock.MOUNT) && blockState.method_11654(FurnitureBlock.MOUNT) != 0)
            return class_2350.field_11043;
        return super.getFacing(entity);
    }

    /**
        Skips drawing, and reports the missing model, when the model resource is absent
        from the resource manager.
    */
    @Override
    public void defaultRender(class_4587 poseStack, PicassoGeckoBlockEntity animatable,
                              class_4597 bufferSource, @Nullable class_1921 renderType,
                              class_4588 buffer, float yaw, float partialTick,
                              int packedLight) {
        class_2960 modelResource = getGeoModel().getModelResource(animatable);
        if (class_310.method_1551().method_1478().method_14486(modelResource).isEmpty()) {
            ModelMissingWarner.warnMissingModel(modelResource, "block");
            return;
        }

        // Logs only when some render layer exists. The key uses the "picasso" namespace plus the
        // model path only, so same-path models from different namespaces share one log line.
        if (!getRenderLayers().isEmpty() && GLOW_LOGGED.add(
                class_2960.method_60655("picasso", "draw/" + modelResource.method_12832()))) {
            LoggerFactory.getLogger("picasso").info("[picasso] drawing {} with {} render layer(s)", modelResource, getRenderLayers().size());
        }

        // The render offset only applies when authorized.
        if (FeatureFlags.isAuthorized() && (renderOffsetX != 0 || renderOffsetY != 0 || renderOffsetZ != 0)) {
            poseStack.method_46416(renderOffsetX, renderOffsetY, renderOffsetZ);
        }
        super.defaultRender(poseStack, animatable, bufferSource, renderType, buffer, yaw, partialTick, packedLight);
    }
}
