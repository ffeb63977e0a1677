// Stand-in for Minecraft (state.property.EnumProperty): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    protected class_2754(String name, Class<T> type, Collection<T> values) {
        super(name, type, values);
    }

    /** of */
    public static <T extends Enum<T>> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type, EnumSet.allOf(type));
    }
}
