// Stand-in for Minecraft (inventory.Inventories): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** Inventories: helpers for lists of stacks (split, remove, save under "Items" with a "Slot" per stack). */
public class class_1262 {
    protected class_1262() {}

    /** splitStack: takes up to amount from the slot; EMPTY for a bad slot or amount */
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0
                ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
    }

    /** removeStack: takes the whole slot, leaving EMPTY */
    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    /** writeNbt: every non-empty stack under "Items", with its slot (the key is written even when empty) */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (!stack.method_7960()) {
                class_2487 entry = (class_2487) stack.method_57358(registries);
                entry.method_10569("Slot", i);
                list.add(entry);
            }
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    /** readNbt: puts each saved stack back in its slot (slots out of range are skipped) */
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = nbt.method_10554("Items", class_2520.COMPOUND_TYPE);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10550("Slot");
            if (slot >= 0 && slot < stacks.size()) {
                stacks.set(slot, class_1799.method_57359(registries, entry));
            }
        }
    }
}
