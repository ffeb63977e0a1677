// Stand-in for Minecraft (inventory.EnderChestInventory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** EnderChestInventory: a player's 27 private slots. */
public class class_1730 extends class_1277 {
    public class_1730() {
        super(27);
    }
}
