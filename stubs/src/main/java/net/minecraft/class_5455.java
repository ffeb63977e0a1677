// Stand-in for Minecraft (registry.DynamicRegistryManager): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    /** The registries of the running game (the static registries here). */
    class_5455 EMPTY = new class_5455() {
    };
}
