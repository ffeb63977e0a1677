// Stand-in for Minecraft (entity.decoration.AbstractDecorationEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** AbstractDecorationEntity: an entity hung on a block face. */
public abstract class class_1530 extends class_1297 {
    protected class_2338 field_7100;  // attachedBlockPos
    private class_2350 facing = class_2350.field_11035;

    protected class_1530(class_1299<? extends class_1530> type, class_1937 world) {
        super(type, world);
    }

    /** getHorizontalFacing */
    @Override
    public class_2350 method_5735() { return facing; }

    /** setFacing */
    protected void method_6892(class_2350 facing) { this.facing = facing; }

    /** getAttachedBlockPos */
    public class_2338 method_6896() { return field_7100; }
}
