// Stand-in for Minecraft (state.property.Properties): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Properties: the game's shared block state properties. */
public class class_2741 {
    protected class_2741() {}
    /** HORIZONTAL_FACING: north, south, west, east */
    public static final class_2753 field_12481 = class_2753.method_11845("facing",
            class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    /** BED_PART */
    public static final class_2754<class_2742> field_12483 = class_2754.method_11850("part", class_2742.class);
    /** WATERLOGGED */
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    /** OCCUPIED */
    public static final class_2746 field_12528 = class_2746.method_11825("occupied");
}
