// Stand-in for Minecraft (world.CollisionView): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** CollisionView */
public interface class_1941 extends class_1922 {
    boolean method_8587(class_1297 entity, class_238 box);  // isSpaceEmpty
    class_2784 method_8621();  // getWorldBorder
}
