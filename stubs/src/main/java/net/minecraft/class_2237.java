// Stand-in for Minecraft (block.BlockWithEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BlockWithEntity: a block with a block entity; drawn by its block entity renderer, not as a model. */
public abstract class class_2237 extends class_2248 implements class_2343 {
    protected class_2237(class_4970.class_2251 settings) {
        super(settings);
    }

    /** getCodec */
    @Override
    protected com.mojang.serialization.MapCodec<? extends class_2237> method_53969() {
        return null;
    }

    /** getRenderType */
    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }
}
