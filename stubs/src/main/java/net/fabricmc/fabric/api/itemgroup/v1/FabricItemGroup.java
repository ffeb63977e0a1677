// Stand-in for Fabric API (FabricItemGroup): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;

/** FabricItemGroup: where a mod gets an item group builder. */
public final class FabricItemGroup {
    private FabricItemGroup() {}

    public static class_1761.class_7913 builder() {
        return new class_1761.class_7913();
    }
}
