// Stand-in for Minecraft (screen.slot.Slot): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Slot: one inventory index shown in a menu at a screen position. */
public class class_1735 {
    private final int index;
    /** inventory */
    public final class_1263 field_7871;
    /** id: the slot's number in its menu */
    public int field_7874;
    /** x */
    public final int field_7873;
    /** y */
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** getIndex: the index in the inventory */
    public int method_34266() {
        return index;
    }

    /** getStack */
    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    /** hasStack */
    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    /** setStack (without further callbacks) */
    public void method_53512(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    /** markDirty */
    public void method_7668() {
        field_7871.method_5431();
    }

    /** getMaxItemCount */
    public int method_7675() {
        return field_7871.method_5444();
    }

    /** getMaxItemCount(stack) */
    public int method_7676(class_1799 stack) {
        return Math.min(method_7675(), stack.method_7914());
    }

    /** canInsert */
    public boolean method_7680(class_1799 stack) {
        return true;
    }

    /** canTakeItems */
    public boolean method_7674(class_1657 player) {
        return true;
    }

    /** takeStack: removes up to amount from the inventory slot */
    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(index, amount);
    }

    /** insertStack(stack, count): moves up to count of the stack in; returns what is left of it */
    public class_1799 method_32756(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) {
            return stack;
        }
        class_1799 here = method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - here.method_7947());
        if (moved <= 0) {
            return stack;
        }
        if (here.method_7960()) {
            method_53512(stack.method_7971(moved));
        } else if (class_1799.method_31577(here, stack)) {
            stack.method_7934(moved);
            here.method_7933(moved);
            method_53512(here);
        }
        return stack;
    }
}
