// Stand-in for Minecraft (screen.SimpleNamedScreenHandlerFactory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** SimpleNamedScreenHandlerFactory: a factory plus a title. */
public final class class_747 implements class_3908 {
    private final class_1270 baseFactory;
    private final class_2561 name;

    public class_747(class_1270 baseFactory, class_2561 name) {
        this.baseFactory = baseFactory;
        this.name = name;
    }

    public class_2561 method_5476() {  // getDisplayName
        return name;
    }

    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return baseFactory.createMenu(syncId, playerInventory, player);
    }
}
