/*
 * Draws the entity's stored stack with transforms in a set order: offset translation, facing pitch
 * and yaw, a 7/16 push, the rotation step, then half scale. An empty stack draws nothing, not even
 * the parent renderer's part. Both light overrides sample the neighbouring position that create
 * stored instead of the given one.
 */
package com.valrilin.javaitems;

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

/**
 * Renders the DecorationEntity's stored ItemStack at half scale, translated and rotated
 * onto the face it was placed on.
 */
public class DecorationRenderer extends class_897<DecorationEntity> {

    /**
     * Applied after the facing rotations, so it moves along the face's local axis rather than a
     * world axis.
     */
    private static final float itemOffsetZ = 7.0f / 16.0f;
    private static final float itemScale = 0.5f;

    public DecorationRenderer(class_5617.class_5618 context) {
        super(context);
        this.field_4673 = 0f;
    }

    @Override
    public void method_3936(DecorationEntity entity, float yaw, float tickProgress,
                       class_4587 matrices, class_4597 vcp, int light) {
        class_1799 stack = entity.getStack();
        if (stack.method_7960()) return;
        matrices.method_22903();
        // Offsets come first, in world axes; placeAt already turned them for walls, so the facing
        // rotation must not turn them again.
        matrices.method_46416(entity.getOffsetX(), entity.getOffsetY(), entity.getOffsetZ());
        matrices.method_22907(class_7833.field_40714.rotationDegrees(entity.method_5695(tickProgress)));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180 - entity.method_5705(tickProgress)));
        matrices.method_46416(0, 0, itemOffsetZ);
        // Coming after the push, the step rotation turns the item about its own centre on the face
        // instead of swinging it around the entity origin.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(entity.getRotation()));
        matrices.method_22905(itemScale, itemScale, itemScale);
        class_310.method_1551().method_1480().method_23178(stack,
                class_811.field_4319, light, class_4608.field_21444, matrices, vcp, entity.method_37908(), entity.method_5628());
        matrices.method_22909();

        super.method_3936(entity, yaw, tickProgress, matrices, vcp, light);
    }

    @Override
    protected int method_24087(DecorationEntity entity, class_2338 pos) {
        // pos is ignored in favour of getLightPos.
        return super.method_24087(entity, entity.getLightPos());
    }

    @Override
    protected int method_27950(DecorationEntity entity, class_2338 pos) {
        return super.method_27950(entity, entity.getLightPos());
    }

    @Override
    public class_2960 method_3931(DecorationEntity entity) {
        return class_2960.method_60655("minecraft", "textures/misc/missingno.png");
    }
}
