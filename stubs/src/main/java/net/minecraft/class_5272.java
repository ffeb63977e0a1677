// Stand-in for Minecraft (client.item.ModelPredicateProviderRegistry): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** The item model predicates that every item has, by id. */
public class class_5272 {
    private static final Map<class_2960, class_6395> GLOBAL = new HashMap<>();

    protected class_5272() {}
    public static class_6395 method_27881(class_2960 a0, class_6395 a1) {  // register
        GLOBAL.put(a0, a1);
        return a1;
    }
    /** get: the predicate with that id for the stack's item, or null */
    public static class_6395 method_27878(class_1799 stack, class_2960 id) {
        return GLOBAL.get(id);
    }
}
