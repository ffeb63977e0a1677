// Stand-in for Minecraft (entity.player.PlayerInventory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/**
 * PlayerInventory: 36 main slots (0-8 the hotbar), 4 armor slots (feet, legs, chest, head) and the offhand.
 * Combined slot numbers run main 0-35, armor 36-39, offhand 40.
 */
public class class_1661 implements class_1263, class_1275 {
    /** main */
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    /** armor */
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    /** offHand */
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    /** selectedSlot (hotbar 0-8) */
    public int field_7545;
    /** player */
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** getMainHandStack */
    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    /** getArmorStack(0 feet .. 3 head) */
    public class_1799 method_7372(int slot) {
        return field_7548.get(slot);
    }

    /** getEmptySlot: the first empty main slot, or -1 */
    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * insertStack: merges the stack into matching main stacks, then into empty main slots; the stack passed in
     * shrinks by what was taken. True when something was taken.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before = stack.method_7947();
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            class_1799 slot = field_7547.get(i);
            if (!slot.method_7960() && class_1799.method_31577(slot, stack)) {
                int moved = Math.min(Math.min(method_5444(), slot.method_7914()) - slot.method_7947(), stack.method_7947());
                if (moved > 0) {
                    slot.method_7933(moved);
                    stack.method_7934(moved);
                }
            }
        }
        while (!stack.method_7960()) {
            int empty = method_7376();
            if (empty < 0) {
                break;
            }
            int moved = Math.min(stack.method_7947(), Math.min(method_5444(), stack.method_7914()));
            field_7547.set(empty, stack.method_46651(moved));
            stack.method_7934(moved);
        }
        // Creative mode changes nothing in this stub: what did not fit stays in the stack, and the
        // result is false when nothing moved. The game's insertStack instead empties the stack and
        // returns true for a creative player.
        return stack.method_7960() || stack.method_7947() < before;
    }

    /** offerOrDrop: inserts; what does not fit is dropped at the player's feet */
    public void method_7398(class_1799 stack) {
        method_7394(stack);
        if (!stack.method_7960() && field_7546 != null) {
            field_7546.method_7328(stack.method_7972(), false);
            stack.method_7939(0);
        }
    }

    private class_2371<class_1799> listOf(int slot) {
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) {
                return list;
            }
            slot -= list.size();
        }
        return null;
    }

    private int indexIn(int slot) {
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) {
                return slot;
            }
            slot -= list.size();
        }
        return -1;
    }

    public int method_5439() {  // size
        return field_7547.size() + field_7548.size() + field_7544.size();
    }

    public boolean method_5442() {  // isEmpty
        for (class_2371<class_1799> list : combined) {
            for (class_1799 stack : list) {
                if (!stack.method_7960()) {
                    return false;
                }
            }
        }
        return true;
    }

    public class_1799 method_5438(int slot) {  // getStack
        class_2371<class_1799> list = slot < 0 ? null : listOf(slot);
        return list == null ? class_1799.field_8037 : list.get(indexIn(slot));
    }

    public class_1799 method_5434(int slot, int amount) {  // removeStack
        class_2371<class_1799> list = slot < 0 ? null : listOf(slot);
        return list == null ? class_1799.field_8037 : class_1262.method_5430(list, indexIn(slot), amount);
    }

    public class_1799 method_5441(int slot) {  // removeStack
        class_2371<class_1799> list = slot < 0 ? null : listOf(slot);
        return list == null ? class_1799.field_8037 : class_1262.method_5428(list, indexIn(slot));
    }

    public void method_5447(int slot, class_1799 stack) {  // setStack
        class_2371<class_1799> list = slot < 0 ? null : listOf(slot);
        if (list != null) {
            list.set(indexIn(slot), stack);
        }
    }

    public boolean method_5443(class_1657 player) {  // canPlayerUse
        double dx = player.method_23317() - field_7546.method_23317();
        double dy = player.method_23318() - field_7546.method_23318();
        double dz = player.method_23321() - field_7546.method_23321();
        return !field_7546.method_31481() && dx * dx + dy * dy + dz * dz <= 64.0;
    }

    public void method_5448() {  // clear
        combined.forEach(class_2371::clear);
    }

    /** getDisplayName */
    public class_2561 method_5476() {
        return class_2561.method_43471("container.inventory");
    }
}
