// Stand-in for Polymer (PolymerItemUtils): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.core.api.item;

import net.minecraft.*;

/**
 * How Polymer sends a stack of a server-side item: as a stack of the vanilla item that PolymerItem names, with the
 * real stack kept in its custom data under {@code $polymer:stack}; a client with the item reads the real one back.
 */
public class PolymerItemUtils {
    public static final String POLYMER_STACK = "$polymer:stack";

    protected PolymerItemUtils() {}

    /** The stack as Polymer sends it to the player: wrapped when its item is a PolymerItem, else unchanged. */
    public static class_1799 createItemStack(class_1799 stack, class_3222 player) {
        if (stack.method_7960() || !(stack.method_7909() instanceof PolymerItem item)) {
            return stack;
        }
        class_1799 out = new class_1799(item.getPolymerItem(stack, player), stack.method_7947());
        class_2487 data = new class_2487();
        data.method_10566(POLYMER_STACK, stack.method_57358(player == null ? class_5455.EMPTY : player.method_56673()));
        out.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        int model = item.getPolymerCustomModelData(stack, player);
        if (model != -1) {
            out.method_57379(class_9334.field_49637, new class_9280(model));
        }
        return out;
    }

    /** The id of the real item of a wrapped stack, or null for a stack that is not wrapped. */
    public static class_2960 getPolymerIdentifier(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        if (data == null || !data.method_57450(POLYMER_STACK)) {
            return null;
        }
        return class_2960.method_12829(data.method_57461().method_10562(POLYMER_STACK).method_10558("id"));
    }

    /** The real stack of a wrapped stack (EMPTY when its item is unknown here); a stack that is not wrapped is returned as is. */
    public static class_1799 getRealItemStack(class_1799 stack, class_7225.class_7874 lookup) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        if (data == null || !data.method_57450(POLYMER_STACK)) {
            return stack;
        }
        return class_1799.method_57359(lookup, data.method_57461().method_10562(POLYMER_STACK));
    }
}
