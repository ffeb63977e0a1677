// Stand-in for Minecraft (util.Hand): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Hand */
public enum class_1268 {
    /** MAIN_HAND */
    field_5808,
    /** OFF_HAND */
    field_5810;
}
