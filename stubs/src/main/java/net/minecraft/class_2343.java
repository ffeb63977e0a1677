// Stand-in for Minecraft (block.BlockEntityProvider): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BlockEntityProvider: a block that makes a block entity when placed. */
public interface class_2343 {
    /** createBlockEntity (null: none at this state) */
    class_2586 method_10123(class_2338 pos, class_2680 state);
}
