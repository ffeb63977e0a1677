// Stand-in for Minecraft (entity.SpawnGroup): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** SpawnGroup */
public enum class_1311 {
    /** MISC */ field_17715,
    /** CREATURE */ field_6294,
    /** MONSTER */ field_6302;
}
