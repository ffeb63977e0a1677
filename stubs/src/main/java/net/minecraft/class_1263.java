// Stand-in for Minecraft (inventory.Inventory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Inventory: numbered slots of stacks. */
public interface class_1263 extends class_3829 {
    /** size */
    int method_5439();

    /** isEmpty */
    boolean method_5442();

    /** getStack */
    class_1799 method_5438(int slot);

    /** removeStack(slot, amount): takes up to amount from the slot */
    class_1799 method_5434(int slot, int amount);

    /** removeStack(slot): takes the whole slot */
    class_1799 method_5441(int slot);

    /** setStack */
    void method_5447(int slot, class_1799 stack);

    /** markDirty */
    default void method_5431() {}

    /** canPlayerUse */
    boolean method_5443(class_1657 player);

    /** onOpen */
    default void method_5435(class_1657 player) {}

    /** onClose */
    default void method_5432(class_1657 player) {}

    /** getMaxCountPerStack */
    default int method_5444() {
        return 64;
    }

    /** isValid(slot, stack) */
    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }

    /** count(item): how many of the item the inventory holds */
    default int method_18861(class_1792 item) {
        int total = 0;
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (stack.method_7909() == item) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    /** canPlayerUse(blockEntity, player): the block entity is still in place and the player within 8 blocks */
    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        return method_49106(blockEntity, player, 8.0f);
    }

    /** canPlayerUse(blockEntity, player, range) */
    static boolean method_49106(class_2586 blockEntity, class_1657 player, float range) {
        class_1937 world = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        if (world == null || world.method_8321(pos) != blockEntity) {
            return false;
        }
        double dx = player.method_23317() - (pos.method_10263() + 0.5);
        double dy = player.method_23318() - (pos.method_10264() + 0.5);
        double dz = player.method_23321() - (pos.method_10260() + 0.5);
        return dx * dx + dy * dy + dz * dz <= (double) range * range;
    }
}
