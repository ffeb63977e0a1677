// Stand-in for Minecraft (screen.GenericContainerScreenHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** GenericContainerScreenHandler: rows of nine container slots above the player's 27 main and 9 hotbar slots. */
public class class_1707 extends class_1703 {
    private final class_1263 inventory;
    private final int rows;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        if (inventory.method_5439() < rows * 9) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + rows * 9);
        }
        this.inventory = inventory;
        this.rows = rows;
        inventory.method_5435(playerInventory.field_7546);
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        int playerY = (rows - 4) * 18 + 103;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, playerY + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, 8 + col * 18, playerY + 58));
        }
    }

    /** createGeneric9x1 */
    public static class_1707 method_19244(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(class_3917.field_18664, syncId, playerInventory, inventory, 1);
    }

    /** createGeneric9x3 */
    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(class_3917.field_17326, syncId, playerInventory, inventory, 3);
    }

    /** createGeneric9x6 */
    public static class_1707 method_19247(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(class_3917.field_17327, syncId, playerInventory, inventory, 6);
    }

    /** getInventory */
    public class_1263 method_7629() {
        return inventory;
    }

    /** getRows */
    public int method_17388() {
        return rows;
    }

    @Override
    public boolean method_7597(class_1657 player) {  // canUse
        return inventory.method_5443(player);
    }

    /** quickMove: container stacks go to the player (from the end), player stacks into the container */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = method_7611(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 before = stack.method_7972();
        int containerEnd = rows * 9;
        boolean moved = index < containerEnd
                ? method_7616(stack, containerEnd, field_7761.size(), true)
                : method_7616(stack, 0, containerEnd, false);
        if (!moved) {
            return class_1799.field_8037;
        }
        slot.method_53512(stack.method_7960() ? class_1799.field_8037 : stack);
        return before;
    }

    @Override
    public void method_7595(class_1657 player) {  // onClosed
        super.method_7595(player);
        inventory.method_5432(player);
    }
}
