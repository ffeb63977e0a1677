// Stand-in for Minecraft (entity.projectile.thrown.ThrownEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ThrownEntity: flies along its velocity under gravity and drag, and collides with blocks and entities. */
public abstract class class_1682 extends class_1676 {
    protected class_1682(class_1299<? extends class_1682> type, class_1937 world) {
        super(type, world);
    }

    protected class_1682(class_1299<? extends class_1682> type, double x, double y, double z, class_1937 world) {
        this(type, world);
        method_5814(x, y, z);
    }

    protected class_1682(class_1299<? extends class_1682> type, class_1309 owner, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world);
        method_7432(owner);
    }

    /** tick: a hit goes to onCollision; then the entity moves, slows down (more in water) and falls */
    @Override
    public void method_5773() {
        super.method_5773();
        class_239 hit = findCollision();
        if (hit.method_17783() != class_239.class_240.field_1333) {
            method_7488(hit);
        }
        if (method_31481()) {
            return;
        }
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        faceVelocity();
        float drag = method_5799() ? 0.8f : 0.99f;
        method_18799(v.method_1021(drag).method_1031(0, -method_55709(), 0));
    }

    /** getGravity */
    @Override
    protected double method_7490() {
        return 0.03;
    }
}
