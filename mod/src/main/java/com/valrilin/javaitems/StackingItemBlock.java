/*
 * A furniture block that stacks copies of itself in one block space: STACK_COUNT counts the
 * layers, capped by maxStack, which comes from the definition's stackHeight. Placing the same item
 * onto it raises the count instead of placing a new block, and stackBoxes repeats the base shapes
 * once per layer, each raised by stackHeight.
 */
package com.valrilin.javaitems;

import com.mojang.serialization.MapCodec;
import com.valrilin.items.ItemDefinition;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class StackingItemBlock extends FurnitureBlock {
    private final MapCodec<StackingItemBlock> codec;
    private final int maxStack;

    public StackingItemBlock(ItemDefinition config, class_4970.class_2251 settings) {
        super(config, settings);
        this.codec = method_54094(s -> new StackingItemBlock(config, s));
        this.maxStack = computeMaxStack(config);
    }

    public static int computeMaxStack(ItemDefinition c) {
        if (c.stackHeight <= 0) return 1;
        // Counts the layers that fit in 16 units, clamped to 1..16; e.g. height 3 gives 5, height
        // 20 gives 1 and height 0.5 gives 16, while the 1e-4 turns a float quotient such as
        // 2.99999 into 3.
        return Math.max(1, Math.min(16, (int) Math.floor(16f / c.stackHeight + 1e-4)));
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return this.codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, STACK_COUNT, WATERLOGGED, RUG);
    }

    @Override
    protected float[][] stackBoxes(float[][] boxes, class_2680 state) {
        int count = state.method_11654(STACK_COUNT);
        float h = this.getDefinition().stackHeight;
        // Indices 1 and 4 are shifted together, so they hold a box's lower and upper y; e.g. count
        // 3, height 4 and one box from y 0 to 4 give 0–4, 4–8 and 8–12.
        if (boxes == null || count <= 1) return boxes;
        float[][] res = new float[boxes.length * count][];
        for (int s = 0; s < count; s++) {
            for (int i = 0; i < boxes.length; i++) {
                float[] b = boxes[i].clone();
                b[1] += s * h;
                b[4] += s * h;
                res[s * boxes.length + i] = b;
            }
        }
        return res;
    }

    @Override
    protected int getStackCount(class_2680 state) {
        return state.method_11654(STACK_COUNT);
    }

    @Override
    protected boolean method_9616(class_2680 state, class_1750 ctx) {
        if (!ctx.method_8041().method_31574(this.method_8389())) return false;
        if (state.method_11654(STACK_COUNT) >= this.maxStack) return false;
        // When method_7717 is true, stacking is accepted only from a click on face field_11036.
        if (ctx.method_7717()) {
            return ctx.method_8038() == class_2350.field_11036;
        }
        return true;
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_2680 existing = ctx.method_8045().method_8320(ctx.method_8037());
        if (existing.method_27852(this)) {
            // The min repeats the maxStack cap checked in method_9616, and any other block at the
            // position goes through normal placement.
            return existing.method_11657(STACK_COUNT, Math.min(this.maxStack, existing.method_11654(STACK_COUNT) + 1));
        }
        return super.method_9605(ctx);
    }
}
