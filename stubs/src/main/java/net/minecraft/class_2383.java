// Stand-in for Minecraft (block.HorizontalFacingBlock): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** HorizontalFacingBlock: a block whose states carry a horizontal FACING (subclasses add it in appendProperties). */
public abstract class class_2383 extends class_2248 {
    /** FACING */
    public static final class_2753 field_11177 = class_2741.field_12481;

    protected class_2383(class_4970.class_2251 settings) {
        super(settings);
    }

    /** getCodec */
    @Override
    protected com.mojang.serialization.MapCodec<? extends class_2383> method_53969() {
        return null;
    }
}
