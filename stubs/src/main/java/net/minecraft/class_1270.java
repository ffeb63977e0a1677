// Stand-in for Minecraft (screen.ScreenHandlerFactory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ScreenHandlerFactory: makes the menu a player opens. */
@FunctionalInterface
public interface class_1270 {
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
