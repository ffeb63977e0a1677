// Stand-in for Minecraft (entity.ItemEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ItemEntity: a stack lying in the world. */
public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    /** getStack */
    public class_1799 method_6983() { return stack; }
    /** setStack */
    public void method_6979(class_1799 stack) { this.stack = stack; }
    /** setPickupDelay */
    public void method_6982(int ticks) { this.pickupDelay = ticks; }
    /** setToDefaultPickupDelay */
    public void method_6988() { this.pickupDelay = 10; }
    /** tick: falls and slides to rest; goes away after five minutes (6000 ticks) */
    @Override
    public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        class_243 v = method_18798();
        if (!method_5740()) {
            v = v.method_1031(0, -0.04, 0);
        }
        method_18799(v);
        method_5784(class_1313.field_6308, v);
        double friction = method_24828() ? 0.6 * 0.98 : 0.98;
        method_18799(method_18798().method_18805(friction, 0.98, friction));
        if (!method_37908().method_8608() && field_6012 >= 6000) {
            method_31472();
        }
    }

    /** Host side: ticks left before a player may pick the stack up. */
    public int pickupDelay() { return pickupDelay; }
}
