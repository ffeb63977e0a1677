// Stand-in for Minecraft (entity.MovementType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** MovementType */
public enum class_1313 {
    /** SELF */ field_6308,
    /** PLAYER */ field_6305,
    /** PISTON */ field_6310,
    /** SHULKER_BOX */ field_6306,
    /** SHULKER */ field_6307
}
