/*
 * Wraps two shape lookups on class_4970 so that PicassoHybridBlock instances get fixed shapes,
 * while every other block goes through the wrapped original via operation.call. For hybrids, the
 * outline wrapper always returns class_259.method_1077. The collision wrapper reads the shadowed
 * field_23159 flag and either returns the state's method_26218 shape or returns
 * class_259.method_1073.
 */
package com.valrilin.items.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.valrilin.items.PicassoHybridBlock;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_4970.class)
public abstract class PicassoHybridBlockShapeMixin {

    /**
     * Shadow of the target's own field, read only by the collision wrapper: true selects the
     * state's shape and false the alternative shape.
     */
    @Shadow
    protected boolean field_23159;

    // Hybrid blocks get a full-cube outline, and collide with their state's outline
    // shape only while the block is collidable.
    @WrapMethod(method = "method_9530")
    private class_265 picasso$realOutlineShape(
        class_2680 state,
        class_1922 world,
        class_2338 pos,
        class_3726 context,
        Operation<class_265> operation
    ) {
        // The cast to Object lets the mixin be tested against PicassoHybridBlock, a type it does
        // not extend; only instances of that type take the fixed branch.
        if ((Object) this instanceof PicassoHybridBlock) {
            return class_259.method_1077();
        }

        return operation.call(state, world, pos, context);
    }

    @WrapMethod(method = "method_9549")
    private class_265 picasso$realCollisionShape(
        class_2680 state,
        class_1922 world,
        class_2338 pos,
        class_3726 context,
        Operation<class_265> operation
    ) {
        if ((Object) this instanceof PicassoHybridBlock) {
            // field_23159 is read on every call, so changing it switches hybrid collision without
            // changing the block state.
            return this.field_23159 ? state.method_26218(world, pos) : class_259.method_1073();
        }

        return operation.call(state, world, pos, context);
    }
}
