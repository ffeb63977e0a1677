// Stand-in for Minecraft (enchantment.EnchantmentHelper): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import org.apache.commons.lang3.mutable.MutableFloat;

/** EnchantmentHelper: reads the enchantments component of stacks. */
public class class_1890 {
    protected class_1890() {}

    /** getEnchantments: the stack's enchantments (none when it has no component) */
    public static class_9304 method_57532(class_1799 stack) {
        return stack.method_57825(class_9334.ENCHANTMENTS, class_9304.field_49385);
    }

    /** getLevel */
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return method_57532(stack).method_57536(enchantment);
    }

    /** getProtectionAmount: the protection of the enchantments on the armor the entity wears, in their slots */
    public static float method_8219(class_3218 world, class_1309 user, class_1282 source) {
        MutableFloat total = new MutableFloat(0.0f);
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = user.method_6118(slot);
            for (Object2IntMap.Entry<class_6880<class_1887>> entry : method_57532(stack).method_57539()) {
                class_1887 enchantment = entry.getKey().comp_349();
                if (enchantment.method_60026(slot)) {
                    enchantment.method_60018(world, entry.getIntValue(), stack, user, source, total);
                }
            }
        }
        return total.floatValue();
    }
}
