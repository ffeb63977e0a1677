// Stand-in for Minecraft (block.BedBlock): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BedBlock: a two-block bed (foot where placed, head one step along FACING) that players sleep in. */
public class class_2244 extends class_2383 implements class_2343 {
    /** PART */
    public static final class_2754<class_2742> field_9967 = class_2741.field_12483;
    /** OCCUPIED */
    public static final class_2746 field_9968 = class_2741.field_12528;
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 9, 16);
    private final class_1767 color;

    public class_2244(class_1767 color, class_4970.class_2251 settings) {
        super(settings);
        this.color = color;
        method_9590(method_9595().method_11664().method_11657(field_9967, class_2742.field_12557).method_11657(field_9968, false));
    }

    /** getCodec */
    @Override
    public com.mojang.serialization.MapCodec<class_2244> method_53969() {
        return null;
    }

    /** getColor */
    public class_1767 method_9487() { return color; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, field_9967, field_9968);
    }

    /** getDirectionTowardsOtherPart */
    public static class_2350 method_9488(class_2742 part, class_2350 facing) {
        return part == class_2742.field_12557 ? facing : facing.method_10153();
    }

    /** onUse: sleeps in the head block, refuses when it is occupied */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.method_8608()) {
            return class_1269.field_21466;
        }
        if (state.method_11654(field_9967) != class_2742.field_12560) {
            pos = pos.method_10093(state.method_11654(field_11177));
            state = world.method_8320(pos);
            if (!state.method_27852(this)) {
                return class_1269.field_21466;
            }
        }
        if (state.method_11654(field_9968)) {
            player.method_7353(class_2561.method_43471("block.minecraft.bed.occupied"), true);
            return class_1269.field_5812;
        }
        player.method_18403(pos);
        return class_1269.field_5812;
    }

    /** getStateForNeighborUpdate: a half without its other half becomes air */
    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (direction == method_9488(state.method_11654(field_9967), state.method_11654(field_11177))) {
            return neighborState.method_27852(this) && neighborState.method_11654(field_9967) != state.method_11654(field_9967)
                    ? state.method_11657(field_9968, neighborState.method_11654(field_9968))
                    : class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    /** onBreak: in creative, breaking the foot takes the head away without drops */
    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        if (!world.method_8608() && player.method_7337() && state.method_11654(field_9967) == class_2742.field_12557) {
            class_2338 other = pos.method_10093(method_9488(class_2742.field_12557, state.method_11654(field_11177)));
            class_2680 otherState = world.method_8320(other);
            if (otherState.method_27852(this) && otherState.method_11654(field_9967) == class_2742.field_12560) {
                world.method_8652(other, class_2246.field_10124.method_9564(), 35);
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    /** getPlacementState: facing the player's way, when the head's spot can be replaced */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 facing = context.method_8042();
        class_2338 head = context.method_8037().method_10093(facing);
        class_1937 world = context.method_8045();
        return world.method_8320(head).method_26166(context) && world.method_8621().method_11952(head)
                ? method_9564().method_11657(field_11177, facing) : null;
    }

    /** onPlaced: the head half goes one step along FACING */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        if (!world.method_8608()) {
            world.method_8652(pos.method_10093(state.method_11654(field_11177)), state.method_11657(field_9967, class_2742.field_12560), 3);
        }
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    /** createBlockEntity: the game's bed block entity only draws the bed, so none is made here */
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return null;
    }
}
