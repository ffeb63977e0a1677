// Stand-in for Minecraft (screen.PlayerScreenHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** PlayerScreenHandler: the player's own inventory menu (no crafting grid here): main 0-26, hotbar 27-35, armor, offhand. */
public class class_1723 extends class_1703 {
    private final class_1657 owner;

    public class_1723(class_1661 inventory, class_1657 owner) {
        super(null, 0);
        this.owner = owner;
        for (int i = 9; i < 36; i++) {
            method_7621(new class_1735(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9 - 1) * 18));
        }
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
        }
        for (int i = 0; i < 4; i++) {
            method_7621(new class_1735(inventory, 36 + 3 - i, 8, 8 + i * 18));
        }
        method_7621(new class_1735(inventory, 40, 77, 62));
    }

    @Override
    public boolean method_7597(class_1657 player) {  // canUse
        return true;
    }

    /** quickMove: between the main slots and the hotbar */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = method_7611(index);
        if (!slot.method_7681() || index >= 36) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677();
        class_1799 before = stack.method_7972();
        boolean moved = index < 27 ? method_7616(stack, 27, 36, false) : method_7616(stack, 0, 27, false);
        if (!moved) {
            return class_1799.field_8037;
        }
        slot.method_53512(stack.method_7960() ? class_1799.field_8037 : stack);
        return before;
    }
}
