// Stand-in for Minecraft (block.enums.BedPart): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BedPart */
public enum class_2742 {
    /** HEAD */ field_12560,
    /** FOOT */ field_12557;

    @Override
    public String toString() {
        return this == field_12560 ? "head" : "foot";
    }
}
