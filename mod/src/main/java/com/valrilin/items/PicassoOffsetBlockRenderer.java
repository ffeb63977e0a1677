/*
 * Renderer that draws the model with the offset applied in a frame turned by the block's facing,
 * so one offset points the same way relative to the block whichever way it faces. All pose changes
 * are wrapped in one push and pop around the superclass render.
 */
package com.valrilin.items;

import net.minecraft.class_1921;
import net.minecraft.class_2244;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

/**
 * Block renderer with an extra XYZ offset after facing rotation.
 * Offset is in the block's local space and rotates with the block direction.
 */
public class PicassoOffsetBlockRenderer extends PicassoGeoBlockRenderer {

    private final float offsetX, offsetY, offsetZ;

    public PicassoOffsetBlockRenderer(class_2960 modelId, float offsetX, float offsetY, float offsetZ) {
        // The superclass gets zero offsets; the offset is applied only in defaultRender.
        super(modelId, 0f, 0f, 0f);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /**
     * Always true, whatever the block entity's state.
     */
    @Override public boolean shouldRender(PicassoGeckoBlockEntity blockEntity) { return true; }

    @Override
    public void defaultRender(class_4587 poseStack, PicassoGeckoBlockEntity animatable,
                              class_4597 bufferSource, @Nullable class_1921 renderType, class_4588 buffer,
                              float yaw, float partialTick, int packedLight) {
        // Reads field_11177 from the block entity's state, so the block must have that property,
        // as PicassoBedBlock does.
        class_2350 direction = animatable.method_11010().method_11654(class_2244.field_11177);

        poseStack.method_22903();
        // Rotations pivot about the block center, and the translate before rendering moves the
        // origin back to the corner.
        poseStack.method_22904(0.5, 0.0, 0.5);

        // 180° base rotation around Y
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180f));

        if (this.offsetX != 0f || this.offsetY != 0f || this.offsetZ != 0f) {
            float mcYaw = direction.method_10144();
            // Turning by -mcYaw, translating, then turning back moves the origin along
            // facing-relative axes while leaving the orientation as before.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-mcYaw));
            poseStack.method_46416(this.offsetX, this.offsetY, this.offsetZ);
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(mcYaw));
        }

        poseStack.method_22904(-0.5, 0.0, -0.5);
        try {
            super.defaultRender(poseStack, animatable, bufferSource, renderType, buffer, yaw, partialTick, packedLight);
        } finally {
            poseStack.method_22909();
        }
    }
}
