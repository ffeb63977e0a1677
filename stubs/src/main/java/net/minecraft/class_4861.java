// Stand-in for Minecraft (screen.ForgingScreenHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ForgingScreenHandler: two input slots (0, 1) and a result slot (2) above the player's slots. */
public abstract class class_4861 extends class_1703 {
    /** input */
    protected final class_1277 field_22480 = new class_1277(2);
    /** output */
    protected final class_1277 field_22479 = new class_1277(1);
    /** player */
    protected final class_1657 field_22482;

    protected class_4861(class_3917<?> type, int syncId, class_1661 playerInventory) {
        super(type, syncId);
        this.field_22482 = playerInventory.field_7546;
        method_7621(new class_1735(field_22480, 0, 27, 47));
        method_7621(new class_1735(field_22480, 1, 76, 47));
        method_7621(new class_1735(field_22479, 0, 134, 47));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    /** updateResult: works out the result slot from the inputs */
    public abstract void method_24928();

    @Override
    public boolean method_7597(class_1657 player) {  // canUse
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {  // quickMove
        return class_1799.field_8037;
    }

    /** onClosed: the inputs go back to the player */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        for (int i = 0; i < field_22480.method_5439(); i++) {
            player.method_31548().method_7398(field_22480.method_5441(i));
        }
    }
}
