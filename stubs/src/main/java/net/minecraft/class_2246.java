// Stand-in for Minecraft (block.Blocks): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Blocks: the game's own blocks that the mod and its tests use, registered under minecraft ids. */
public class class_2246 {
    protected class_2246() {}
    /** AIR */
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()
            .method_9634().method_42327().method_51371().method_26250()) {
        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_259.method_1073();
        }

        @Override
        protected class_2464 method_9604(class_2680 state) {
            return class_2464.field_11455;
        }
    });
    /** STONE */
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637().method_9629(1.5f, 6.0f)));
    /** WATER (a still water source) */
    public static final class_2248 field_10382 = register("water", new class_2248(class_4970.class_2251.method_9637()
            .method_9634().method_42327().method_51371().fluid(class_3612.field_15910)) {
        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_259.method_1073();
        }
    });
    /** STRUCTURE_VOID */
    public static final class_2248 field_10369 = register("structure_void", new class_2248(class_4970.class_2251.method_9637()
            .method_51371().method_9634().method_42327()) {
        @Override
        protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
            return class_2248.method_9541(5, 5, 5, 11, 11, 11);
        }
    });
    /** BARRIER */
    public static final class_2248 field_10499 = register("barrier", new class_2248(class_4970.class_2251.method_9637()
            .method_9629(-1.0f, 3600000.8f).method_42327().method_22488()));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }

    /** Host side: class_7923 calls this so the game's own blocks are registered before anything else. */
    static void bootstrap() {}
}
