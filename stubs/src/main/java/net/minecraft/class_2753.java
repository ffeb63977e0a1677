// Stand-in for Minecraft (state.property.DirectionProperty): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name, Collection<class_2350> values) {
        super(name, class_2350.class, values);
    }

    /** of */
    public static class_2753 method_11845(String name, class_2350... values) {
        return new class_2753(name, List.of(values));
    }
}
