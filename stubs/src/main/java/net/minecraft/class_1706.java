// Stand-in for Minecraft (screen.AnvilScreenHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/**
 * AnvilScreenHandler: left and right inputs and a result. Only a plain repair is worked out here: the same item
 * on both sides gives the left one with its damage cleared, for one level; anything else gives no result.
 */
public class class_1706 extends class_4861 {
    /** repairItemUsage */
    private int field_7776;
    /** levelCost */
    private final class_3915 field_7770 = class_3915.method_17403();

    public class_1706(int syncId, class_1661 playerInventory) {
        super(null, syncId, playerInventory);
    }

    /** getLevelCost */
    public int method_17402() {
        return field_7770.method_17407();
    }

    @Override
    public void method_24928() {  // updateResult
        class_1799 left = field_22480.method_5438(0);
        class_1799 right = field_22480.method_5438(1);
        field_7776 = 0;
        if (!left.method_7960() && !right.method_7960() && left.method_7963() && left.method_7909() == right.method_7909()
                && left.method_7919() > 0) {
            class_1799 result = left.method_7972();
            result.method_7974(0);
            field_22479.method_5447(0, result);
            field_7776 = 1;
            field_7770.method_17404(1);
        } else {
            field_22479.method_5447(0, class_1799.field_8037);
            field_7770.method_17404(0);
        }
    }
}
