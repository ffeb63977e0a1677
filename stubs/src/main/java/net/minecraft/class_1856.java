// Stand-in for Minecraft (recipe.Ingredient): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** Ingredient: the items a recipe slot accepts. */
public class class_1856 {
    private final Set<class_1792> items;

    protected class_1856(Set<class_1792> items) {
        this.items = items;
    }

    /** empty */
    public static class_1856 method_35226() {
        return new class_1856(Set.of());
    }

    /** test: whether the stack fits */
    public boolean test(class_1799 stack) {
        return items.contains(stack.method_7909());
    }
}
