/*
 * Builds the storage menu: one single-item slot per inventory index, then the player's 27 main and
 * 9 hotbar slots, placed below by row count. Shift-clicks move stacks between the container range
 * and the player range, and opening and closing are passed on to the inventory.
 */
package com.valrilin.javaitems;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/** Container menu with one-item slots. The slot grid follows the inventory size;
 *  the screen fills the cells of the last row beyond it. */
public class StorageScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final int size, rows;

    public StorageScreenHandler(int syncId, class_1661 playerInv, class_1263 inv, int size) {
        super(ScreenHandlers.DISPLAY_TYPE, syncId);
        this.inventory = inv;
        this.size = size;
        // Rounds up to whole rows, at least one: size 10 gives 2, size 0 gives 1.
        this.rows = Math.max(1, (size + 8) / 9);
        inv.method_5435(playerInv.field_7546);
        for (int i = 0; i < size; i++) this.method_7621(new OneItemSlot(inv, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18));
        // Places the player grid under the rows; 3 rows put it at y 85 and the hotbar at 143.
        int invY = 103 + (rows - 4) * 18;
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.method_7621(new class_1735(playerInv, col + row * 9 + 9, 8 + col * 18, invY + row * 18));
        for (int col = 0; col < 9; col++)
            this.method_7621(new class_1735(playerInv, col, 8 + col * 18, invY + 58));
    }

    public int getSize() { return size; }
    public int getRows() { return rows; }

    // Container slot holding at most one item.
    private static final class OneItemSlot extends class_1735 {
        OneItemSlot(class_1263 inv, int index, int x, int y) { super(inv, index, x, y); }
        @Override public int method_7675() { return 1; }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);
        if (slot != null && slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();
            // Slot order is container 0..size-1, then player slots, so the index alone tells the
            // direction; container stacks fill player slots from the end.
            if (slotIndex < size) {
                if (!this.method_7616(stack, size, this.field_7761.size(), true)) return class_1799.field_8037;
            } else if (!this.method_7616(stack, 0, size, false)) {
                return class_1799.field_8037;
            }
            // An emptied slot is cleared; otherwise the remainder is marked changed.
            if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();
        }
        return result;
    }

    @Override public boolean method_7597(class_1657 player) { return inventory.method_5443(player); }
    @Override public void method_7595(class_1657 player) { super.method_7595(player); inventory.method_5432(player); }
}
