// Stand-in for Minecraft (screen.ScreenHandlerType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ScreenHandlerType: a kind of menu and how to make its client-side copy. */
public class class_3917<T extends class_1703> {
    /** GENERIC_9X1 */
    public static final class_3917<class_1707> field_18664 = generic("generic_9x1", 1);
    /** GENERIC_9X2 */
    public static final class_3917<class_1707> field_18665 = generic("generic_9x2", 2);
    /** GENERIC_9X3 */
    public static final class_3917<class_1707> field_17326 = generic("generic_9x3", 3);
    /** GENERIC_9X4 */
    public static final class_3917<class_1707> field_18666 = generic("generic_9x4", 4);
    /** GENERIC_9X5 */
    public static final class_3917<class_1707> field_18667 = generic("generic_9x5", 5);
    /** GENERIC_9X6 */
    public static final class_3917<class_1707> field_17327 = generic("generic_9x6", 6);

    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory) {
        this.factory = factory;
    }

    /** create: the client-side menu for that sync id */
    public T method_17390(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    private static class_3917<class_1707> generic(String path, int rows) {
        class_3917<class_1707>[] self = new class_3917[1];
        self[0] = new class_3917<>((syncId, inv) -> new class_1707(self[0], syncId, inv, new class_1277(rows * 9), rows));
        class_2960 id = class_2960.method_60656(path);
        if (!class_7923.field_41187.isFrozen() && !class_7923.field_41187.method_10250(id)) {
            class_7923.field_41187.add(id, self[0]);
        }
        return self[0];
    }

    /** ScreenHandlerType.Factory */
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
