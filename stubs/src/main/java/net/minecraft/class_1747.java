// Stand-in for Minecraft (item.BlockItem): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BlockItem: the item of a block; using it on a block places its block there. */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    /** getBlock */
    public class_2248 method_7711() {
        return block;
    }

    /** getTranslationKey: the block's */
    @Override
    public String method_7876() {
        return block.method_9539();
    }

    /** useOnBlock: places the block */
    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    /**
     * place(context): FAIL when the spot cannot take the block or the block gives no state; otherwise the state is
     * set, the block is told it was placed, and one item is used up (not in creative).
     */
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) {
            return class_1269.field_5814;
        }
        class_2680 state = method_7707(context);
        if (state == null || !method_7708(context, state)) {
            return class_1269.field_5814;
        }
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_2680 placed = world.method_8320(pos);
        placed.method_26204().method_9567(world, pos, placed, player, stack);
        if (player == null || !player.method_7337()) {
            stack.method_7934(1);
        }
        return class_1269.method_29236(world.method_8608());
    }

    /** getPlacementState: the block's state for this placement */
    protected class_2680 method_7707(class_1750 context) {
        return block.method_9605(context);
    }

    /** place(context, state): sets the state in the world (flags 11: notify, redraw) */
    protected boolean method_7708(class_1750 context, class_2680 state) {
        return context.method_8045().method_8652(context.method_8037(), state, 11);
    }
}
