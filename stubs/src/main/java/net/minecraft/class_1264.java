// Stand-in for Minecraft (util.ItemScatterer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ItemScatterer: drops stacks into the world as item entities. */
public class class_1264 {
    protected class_1264() {}

    /** spawn(world, pos, inventory): every non-empty stack of the inventory drops at the block's centre (the inventory keeps its stacks) */
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5, stack.method_7972()));
            }
        }
    }
}
