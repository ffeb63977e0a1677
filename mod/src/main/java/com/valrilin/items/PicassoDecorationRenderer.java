/*
 * Draws an item stack as a wall-hanging decoration entity. The render method reads the entity's
 * display stack and builds a transform from the entity's offset, its interpolated pitch and yaw, a
 * fixed forward push, a spin and a half scale, then hands the stack to the item renderer. Both
 * light overrides sample light at the entity's own light position, and the constructor turns the
 * shadow off.
 */
package com.valrilin.items;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;

public class PicassoDecorationRenderer extends class_897<PicassoDecorationEntity> {
    /**
     * This is 0.4375 blocks. It is applied after the rotations, so it moves along the facing
     * direction, and before the scale, so it is not halved.
     */
    private static final float CONTENT_DEPTH = 7.0F / 16.0F; // 7/16 forward — slightly popped off the wall
    private static final float CONTENT_SCALE = 0.5F;         // half the full-scale render size

    public PicassoDecorationRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0.0F;              // a hanging decoration shouldn't cast a ground shadow
    }

    @Override
    public void method_3936(PicassoDecorationEntity entity, float entityYaw, float partialTick, class_4587 poseStack,
                       class_4597 bufferSource, int packedLight) {
        class_1799 displayStack = entity.getDisplayStack();
        // An empty stack returns before any push, so nothing is drawn and the super render step is
        // skipped too.
        if (displayStack.method_7960()) {
            return;
        }

        // Every transform below stays between this push and the pop, so the pose stack is back in
        // its caller's state when super runs.
        poseStack.method_22903();

        // Shift the origin by the entity's offset.
        poseStack.method_46416(entity.getOffsetX(), entity.getOffsetY(), entity.getOffsetZ());

        // Orient to the entity's interpolated pitch and yaw.
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(entity.method_5695(partialTick)));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - entity.method_5705(partialTick)));

        // Pop just off the wall face for proper z-fighting separation.
        poseStack.method_46416(0f, 0f, CONTENT_DEPTH);

        // Spin about local Z.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(entity.getSpinDegrees()));

        // Scaling last keeps CONTENT_DEPTH and the offset in unscaled block units, so only the
        // item model shrinks.
        poseStack.method_22905(CONTENT_SCALE, CONTENT_SCALE, CONTENT_SCALE);
        class_310.method_1551().method_1480()
                .method_23178(displayStack, class_811.field_4319, packedLight, class_4608.field_21444,
                        poseStack, bufferSource, entity.method_37908(), entity.method_5628());

        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    // Sample light at the entity's light position rather than the position passed in.
    @Override
    protected int method_24087(PicassoDecorationEntity entity, class_2338 pos) {
        return super.method_24087(entity, entity.getLightPos());
    }

    /**
     * The second light channel gets the same substitution, so both channels come from one
     * position.
     */
    @Override
    protected int method_27950(PicassoDecorationEntity entity, class_2338 pos) {
        return super.method_27950(entity, entity.getLightPos());
    }

    @Override
    public class_2960 method_3931(PicassoDecorationEntity entity) {
        return class_2960.method_60655("minecraft", "textures/misc/missingno.png");
    }
}
