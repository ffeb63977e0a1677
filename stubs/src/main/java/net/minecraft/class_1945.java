// Stand-in for Minecraft (world.ModifiableWorld): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ModifiableWorld */
public interface class_1945 {
    boolean method_22352(class_2338 pos, boolean drop);  // breakBlock
    boolean method_8649(class_1297 entity);  // spawnEntity
    boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity);  // breakBlock
    boolean method_8652(class_2338 pos, class_2680 state, int flags);  // setBlockState
}
