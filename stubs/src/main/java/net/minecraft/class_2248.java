// Stand-in for Minecraft (block.Block): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** Block: a kind of block; its states come from the properties that appendProperties adds. */
public class class_2248 extends class_4970 implements class_1935 {
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        stateManager = builder.method_11668(class_2248::method_9564, class_2680::new);
        method_9590(stateManager.method_11664());
    }

    /** appendProperties */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    /** getCodec */
    @Override
    protected com.mojang.serialization.MapCodec<? extends class_2248> method_53969() {
        return method_54094(class_2248::new);
    }

    /** getTranslationKey: block.namespace.path */
    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832();
    }

    /** getName */
    public class_5250 method_9518() { return class_2561.method_43471(method_9539()); }

    /** createCuboidShape: in sixteenths of a block */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** getDefaultState */
    public class_2680 method_9564() { return defaultState; }

    /** setDefaultState */
    protected final void method_9590(class_2680 state) { this.defaultState = state; }

    /** getStateManager */
    public class_2689<class_2248, class_2680> method_9595() { return stateManager; }

    /** getPlacementState */
    public class_2680 method_9605(class_1750 context) { return method_9564(); }

    /** onPlaced */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {}

    /** getPickStack */
    public class_1799 method_9574(class_4538 world, class_2338 pos, class_2680 state) { return new class_1799(this); }

    /** onBreak: runs before the player's break removes the block */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) { return state; }

    /** onBroken */
    public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {}

    /** dropStack: an item entity at the block's centre (server side, non-empty stacks) */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.method_8608() || stack.method_7960()) {
            return;
        }
        class_243 c = class_243.method_24953(pos);
        class_1542 item = new class_1542(world, c.field_1352, c.field_1351 - 0.125, c.field_1350, stack);
        world.method_8649(item);
    }

    /** getDroppedStacks: the block's own item, unless its settings say it drops nothing */
    public List<class_1799> getDroppedStacks(class_2680 state) {
        class_1792 item = method_8389();
        if (field_23155.dropsNothing || item == null || item == class_1802.field_8162) {
            return List.of();
        }
        return List.of(new class_1799(item));
    }

    /** dropStacks(state, world, pos, blockEntity) */
    public static void method_9610(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity) {
        for (class_1799 stack : state.method_26204().getDroppedStacks(state)) {
            method_9577(world, pos, stack);
        }
    }

    /** afterBreak: a player's break drops the block's stacks */
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        method_9610(state, world, pos, blockEntity);
    }

    /** isShapeFullCube */
    public static boolean method_9614(class_265 shape) {
        return !shape.method_1110() && shape.method_1090().stream().anyMatch(b -> b.field_1323 <= 0 && b.field_1322 <= 0 && b.field_1321 <= 0
                && b.field_1320 >= 1 && b.field_1325 >= 1 && b.field_1324 >= 1);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
