// Stand-in for Minecraft (enchantment.Enchantment): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import org.apache.commons.lang3.mutable.MutableFloat;

/** Enchantment: the slots it works in and the damage protection it gives per level (0 for most). */
public final class class_1887 {
    private final float protectionPerLevel;
    private final Set<class_1304> slots;

    public class_1887(float protectionPerLevel, class_1304... slots) {
        this.protectionPerLevel = protectionPerLevel;
        this.slots = slots.length == 0 ? EnumSet.noneOf(class_1304.class) : EnumSet.copyOf(Arrays.asList(slots));
    }

    /** modifyDamageProtection: adds this enchantment's protection at that level */
    public void method_60018(class_3218 world, int level, class_1799 stack, class_1297 user, class_1282 source,
            MutableFloat protection) {
        protection.add(protectionPerLevel * level);
    }

    /** slotMatches */
    public boolean method_60026(class_1304 slot) {
        return slots.contains(slot);
    }
}
