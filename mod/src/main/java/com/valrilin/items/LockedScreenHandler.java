/*
 * Chest-style container view whose slot clicks and shift-transfers do nothing, so the player can
 * look at the inventory but not move items.
 */
package com.valrilin.items;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

/** Inventory view without pickup or transfer rights. */
class LockedScreenHandler extends class_1707 {
    LockedScreenHandler(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId, playerInventory, inventory, rows);
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Always returns the empty stack, so a shift-transfer moves nothing.
        return class_1799.field_8037;
    }
}
