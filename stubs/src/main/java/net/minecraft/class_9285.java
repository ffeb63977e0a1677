// Stand-in for Minecraft (component.type.AttributeModifiersComponent): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** AttributeModifiersComponent: the attribute modifiers a stack gives, each in a slot. */
public record class_9285(List<class_9285.class_9287> modifiers, boolean showInTooltip) {
    /** builder */
    public static class_9285.class_9286 method_57480() {
        return new class_9286();
    }

    /** AttributeModifiersComponent.Entry */
    public record class_9287(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
    }

    /** AttributeModifiersComponent.Builder */
    public static class class_9286 {
        private final List<class_9287> entries = new ArrayList<>();

        class_9286() {}

        /** add */
        public class_9285.class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
            entries.add(new class_9287(attribute, modifier, slot));
            return this;
        }

        /** build */
        public class_9285 method_57486() {
            return new class_9285(List.copyOf(entries), true);
        }
    }
}
