// Stand-in for Minecraft (block.BlockRenderType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BlockRenderType */
public enum class_2464 {
    /** INVISIBLE */ field_11455,
    /** ENTITYBLOCK_ANIMATED */ field_11456,
    /** MODEL */ field_11458;
}
