// Stand-in for Minecraft (util.UseAction): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** UseAction: how an item is held while used. */
public enum class_1839 {
    /** NONE */
    field_8952,
    /** BLOCK */
    field_8949,
    /** SPEAR */
    field_8951,
    /** BOW */
    field_8953;
}
