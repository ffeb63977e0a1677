// Stand-in for Minecraft (screen.ScreenHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ScreenHandler: an open menu: its slots, the stack on the cursor, and what clicks do. */
public abstract class class_1703 {
    /** slots */
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    /** syncId */
    public final int field_7763;
    private final class_3917<?> type;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    /** getType */
    public class_3917<?> method_17358() {
        if (type == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return type;
    }

    /** addSlot */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** getSlot */
    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    /** getCursorStack */
    public class_1799 method_34255() {
        return cursorStack;
    }

    /** setCursorStack */
    public void method_34254(class_1799 stack) {
        cursorStack = stack;
    }

    /** quickMove: shift-click on the slot; returns what moved (EMPTY: nothing more to move) */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** canUse */
    public abstract boolean method_7597(class_1657 player);

    /** sendContentUpdates: nothing to send here */
    public void method_7623() {}

    /** onClosed: the stack on the cursor goes back to the player (or drops) */
    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) {
            player.method_31548().method_7398(cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    /**
     * onSlotClick: PICKUP takes, puts or swaps with the cursor (button 1 takes half or puts one; slot -999 drops the
     * cursor), QUICK_MOVE runs quickMove, SWAP exchanges with a hotbar slot or the offhand, CLONE gives a creative
     * player a full copy, THROW drops from the slot. Other kinds do nothing here.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        switch (actionType) {
            case field_7790 -> pickup(slotIndex, button, player);
            case field_7794 -> {
                if (slotIndex < 0 || slotIndex >= field_7761.size()) {
                    return;
                }
                class_1735 slot = method_7611(slotIndex);
                for (int guard = 0; guard < 64; guard++) {
                    class_1799 moved = method_7601(player, slotIndex);
                    if (moved.method_7960() || !class_1799.method_7984(slot.method_7677(), moved)) {
                        break;
                    }
                }
            }
            case field_7791 -> {
                if (slotIndex < 0 || slotIndex >= field_7761.size() || !(button >= 0 && button < 9 || button == 40)) {
                    return;
                }
                class_1661 inventory = player.method_31548();
                class_1735 slot = method_7611(slotIndex);
                class_1799 other = inventory.method_5438(button);
                class_1799 here = slot.method_7677();
                inventory.method_5447(button, here);
                slot.method_53512(other);
            }
            case field_7796 -> {
                if (player.method_7337() && cursorStack.method_7960() && slotIndex >= 0 && slotIndex < field_7761.size()
                        && method_7611(slotIndex).method_7681()) {
                    class_1799 here = method_7611(slotIndex).method_7677();
                    cursorStack = here.method_46651(here.method_7914());
                }
            }
            case field_7795 -> {
                if (cursorStack.method_7960() && slotIndex >= 0 && slotIndex < field_7761.size()) {
                    class_1735 slot = method_7611(slotIndex);
                    if (slot.method_7681() && slot.method_7674(player)) {
                        player.method_7328(slot.method_7671(button == 0 ? 1 : slot.method_7677().method_7947()), true);
                    }
                }
            }
            default -> {
            }
        }
    }

    private void pickup(int slotIndex, int button, class_1657 player) {
        if (slotIndex == -999) {
            if (!cursorStack.method_7960()) {
                player.method_7328(button == 0 ? cursorStack : cursorStack.method_7971(1), true);
                if (button == 0) {
                    cursorStack = class_1799.field_8037;
                }
            }
            return;
        }
        if (slotIndex < 0 || slotIndex >= field_7761.size()) {
            return;
        }
        class_1735 slot = method_7611(slotIndex);
        class_1799 here = slot.method_7677();
        if (cursorStack.method_7960()) {
            if (!here.method_7960() && slot.method_7674(player)) {
                int amount = button == 0 ? here.method_7947() : (here.method_7947() + 1) / 2;
                cursorStack = slot.method_7671(amount);
            }
        } else if (here.method_7960() || class_1799.method_31577(here, cursorStack)) {
            slot.method_32756(cursorStack, button == 0 ? cursorStack.method_7947() : 1);
            if (cursorStack.method_7960()) {
                cursorStack = class_1799.field_8037;
            }
        } else if (slot.method_7680(cursorStack) && slot.method_7674(player)
                && cursorStack.method_7947() <= slot.method_7676(cursorStack)) {
            slot.method_53512(cursorStack);
            cursorStack = here;
        }
    }

    /**
     * insertItem: moves the stack into the slots from start (inclusive) to end (exclusive), first onto matching
     * stacks, then into empty slots; fromLast goes backwards. True when any of it moved.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = method_7611(fromLast ? end - 1 - n : start + n);
                class_1799 here = slot.method_7677();
                boolean fits = pass == 0 ? !here.method_7960() && class_1799.method_31577(here, stack) : here.method_7960();
                if (fits && slot.method_7680(stack)) {
                    int before = stack.method_7947();
                    slot.method_32756(stack, stack.method_7947());
                    moved |= stack.method_7947() < before;
                }
            }
        }
        return moved;
    }
}
