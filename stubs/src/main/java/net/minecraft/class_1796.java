// Stand-in for Minecraft (entity.player.ItemCooldownManager): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** ItemCooldownManager: per item, the tick at which its cooldown ends; the player's tick advances it. */
public class class_1796 {
    private final Map<class_1792, int[]> cooldowns = new HashMap<>();  // item -> {start, end}
    private int tick;

    public class_1796() {}

    /** isCoolingDown */
    public boolean method_7904(class_1792 item) {
        return method_7905(item, 0.0f) > 0.0f;
    }

    /** getCooldownProgress: 1 just after set, falling to 0 when the cooldown ends */
    public float method_7905(class_1792 item, float tickDelta) {
        int[] entry = cooldowns.get(item);
        if (entry == null) {
            return 0.0f;
        }
        float total = entry[1] - entry[0];
        float left = entry[1] - (tick + tickDelta);
        return total <= 0 ? 0.0f : Math.max(0.0f, Math.min(1.0f, left / total));
    }

    /** update: one tick passes; ended cooldowns are dropped */
    public void method_7903() {
        tick++;
        cooldowns.values().removeIf(entry -> entry[1] <= tick);
    }

    /** set: the item cools down for that many ticks from now */
    public void method_7906(class_1792 item, int duration) {
        cooldowns.put(item, new int[] {tick, tick + duration});
    }

    /** remove */
    public void method_7900(class_1792 item) {
        cooldowns.remove(item);
    }
}
