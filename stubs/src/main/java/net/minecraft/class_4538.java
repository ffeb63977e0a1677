// Stand-in for Minecraft (world.WorldView): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** WorldView */
public interface class_4538 extends class_1941, class_1920 {
    boolean method_22340(class_2338 pos);  // isChunkLoaded
    class_5455 method_30349();  // getRegistryManager
    boolean method_8608();  // isClient
}
