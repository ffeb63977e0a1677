// Stand-in for Minecraft (entity.decoration.ItemFrameEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ItemFrameEntity: holds one stack on a block face. */
public class class_1533 extends class_1530 {
    private class_1799 held = class_1799.field_8037;

    public class_1533(class_1299<? extends class_1533> type, class_1937 world) {
        super(type, world);
    }

    /** getHeldItemStack */
    public class_1799 method_6940() { return held; }

    /** setHeldItemStack */
    public void method_6935(class_1799 stack) { this.held = stack.method_7972(); }
}
