// Stand-in for Minecraft (entity.projectile.PersistentProjectileEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** PersistentProjectileEntity: an arrow-like projectile carrying a stack; it stops where it hits a block. */
public abstract class class_1665 extends class_1676 {
    private class_1799 stack = class_1799.field_8037;
    private boolean inGround;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 shotFrom) {
        this(type, world);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
        this.stack = stack.method_7972();
    }

    /** getItemStack */
    public class_1799 method_54759() { return stack; }

    /** Host side: whether it stuck in a block. */
    public boolean inGround() { return inGround; }

    /** tick: flies like a thrown entity until it sticks in a block */
    @Override
    public void method_5773() {
        super.method_5773();
        if (inGround) {
            return;
        }
        class_239 hit = findCollision();
        if (hit.method_17783() != class_239.class_240.field_1333) {
            method_7488(hit);
        }
        if (method_31481() || inGround) {
            return;
        }
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        faceVelocity();
        method_18799(v.method_1021(method_5799() ? 0.6 : 0.99).method_1031(0, -method_55709(), 0));
    }

    /** onBlockHit: sticks where it hit */
    @Override
    protected void method_24920(class_3965 hit) {
        super.method_24920(hit);
        method_33574(hit.method_17784());
        method_18799(class_243.field_1353);
        inGround = true;
    }

    @Override
    protected double method_7490() {
        return 0.05;
    }
}
