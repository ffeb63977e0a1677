/*
 * Renders thrown tridents. A stack holding a PicassoGeckoWeaponItem flagged as a trident is drawn
 * as an item that is rotated to the flight direction, scaled and shifted. Every other stack goes
 * to the parent renderer. The stack is read through a cast to StackAccessor, so every entity
 * passed in must implement that interface.
 */
package com.valrilin.items;

import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.minecraft.class_955;

/**
 * Renderiza tridentes Picasso em voo como item; os demais seguem o renderer vanilla de tridente.
 */
public class TridentProjectileRenderer extends class_955 {

    private final class_918 itemRenderer;

    public TridentProjectileRenderer(class_5617.class_5618 context) {
        super(context);
        // The item renderer is taken from the context once and reused for every frame.
        this.itemRenderer = context.method_32168();
    }

    @Override
    public void method_4133(class_1685 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_1799 stack = ((StackAccessor) entity).picasso$getStack();
        if (!(stack.method_7909() instanceof PicassoGeckoWeaponItem weapon) || !weapon.isTrident()) {
            super.method_4133(entity, yaw, tickDelta, matrices, vertexConsumers, light);
            return;
        }

        // Pushed here and popped after drawing, so the rotations, scale and shift below do not
        // leak into later rendering.
        matrices.method_22903();

        // Alinha o item na direção do voo
        matrices.method_22907(class_7833.field_40716.rotationDegrees(class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454()) - 90.0F));
        // Both angles are blended by tickDelta between the entity's two stored values; the fixed
        // -90 degree turns line the item model up with the flight direction.
        matrices.method_22907(class_7833.field_40718.rotationDegrees(class_3532.method_16439(tickDelta, entity.field_6004, entity.method_36455())));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(-90.0F));

        // The scale applies first, so the -0.5 shift is in scaled units: 0.5 × 0.35 = 0.175 units
        // in the unscaled space.
        matrices.method_22905(0.35F, 0.35F, 0.35F);
        matrices.method_46416(0.0F, -0.5F, 0.0F);

        // The parent renderer is skipped entirely for these stacks, so only the item is drawn.
        itemRenderer.method_23178(stack, class_811.field_4315, light, class_4608.field_21444, matrices, vertexConsumers, entity.method_37908(), entity.method_5628());
        matrices.method_22909();
    }
}
