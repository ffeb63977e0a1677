// Stand-in for Minecraft (inventory.SimpleInventory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** SimpleInventory: a fixed number of slots held in a list. */
public class class_1277 implements class_1263 {
    private final int size;
    /** heldStacks */
    public final class_2371<class_1799> field_5828;

    public class_1277(int size) {
        this.size = size;
        this.field_5828 = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_1277(class_1799... items) {
        this(items.length);
        for (int i = 0; i < items.length; i++) {
            field_5828.set(i, items[i]);
        }
    }

    public int method_5439() {  // size
        return size;
    }

    public boolean method_5442() {  // isEmpty
        for (class_1799 stack : field_5828) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    public class_1799 method_5438(int slot) {  // getStack
        return slot >= 0 && slot < size ? field_5828.get(slot) : class_1799.field_8037;
    }

    public class_1799 method_5434(int slot, int amount) {  // removeStack
        class_1799 taken = class_1262.method_5430(field_5828, slot, amount);
        if (!taken.method_7960()) {
            // markDirty here is the interface's empty default, so this and the other markDirty
            // calls in this class reach no one, while the game's SimpleInventory tells the
            // listeners added to it.
            method_5431();
        }
        return taken;
    }

    public class_1799 method_5441(int slot) {  // removeStack
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }
        field_5828.set(slot, class_1799.field_8037);
        return stack;
    }

    public void method_5447(int slot, class_1799 stack) {  // setStack
        field_5828.set(slot, stack);
        if (!stack.method_7960() && stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    public boolean method_5443(class_1657 player) {  // canPlayerUse
        return true;
    }

    public void method_5448() {  // clear
        field_5828.clear();
        method_5431();
    }

    /** addStack: merges into matching stacks, then fills empty slots; returns what did not fit */
    public class_1799 method_5491(class_1799 stack) {
        class_1799 rest = stack.method_7972();
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            class_1799 slot = field_5828.get(i);
            if (!slot.method_7960() && class_1799.method_31577(slot, rest)) {
                int room = Math.min(method_5444(), slot.method_7914()) - slot.method_7947();
                int moved = Math.min(room, rest.method_7947());
                if (moved > 0) {
                    slot.method_7933(moved);
                    rest.method_7934(moved);
                }
            }
        }
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            if (field_5828.get(i).method_7960()) {
                field_5828.set(i, rest.method_7971(Math.min(method_5444(), rest.method_7914())));
            }
        }
        method_5431();
        return rest.method_7960() ? class_1799.field_8037 : rest;
    }

    /** getHeldStacks */
    public class_2371<class_1799> method_54454() {
        return field_5828;
    }

    @Override
    public String toString() {
        return field_5828.toString();
    }
}
