// Stand-in for Minecraft (entity.projectile.TridentEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** TridentEntity: a thrown trident carrying its stack. */
public class class_1685 extends class_1665 {
    public class_1685(class_1299<? extends class_1685> type, class_1937 world) {
        super(type, world);
    }

    public class_1685(class_1937 world, class_1309 owner, class_1799 stack) {
        super(class_1299.field_6127, owner, world, stack, null);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {  // initDataTracker
        super.method_5693(builder);
    }

    @Override
    public void method_5773() {  // tick
        super.method_5773();
    }
}
