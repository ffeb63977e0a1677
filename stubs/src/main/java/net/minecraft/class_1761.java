// Stand-in for Minecraft (item.ItemGroup): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** ItemGroup: a creative tab: a name, an icon and the stacks its entry collector adds. */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private class_1799 icon;
    private List<class_1799> displayStacks = List.of();

    protected class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    /** getDisplayName */
    public class_2561 method_7737() {
        return displayName;
    }

    /** getIcon: made once, when first asked for */
    public class_1799 method_7747() {
        if (icon == null) {
            icon = iconSupplier.get();
        }
        return icon;
    }

    /** updateEntries: runs the entry collector again */
    public void method_47306(class_8128 displayContext) {
        List<class_1799> stacks = new ArrayList<>();
        entryCollector.accept(displayContext, stack -> stacks.add(stack));
        displayStacks = Collections.unmodifiableList(stacks);
    }

    /** getDisplayStacks: as of the last updateEntries */
    public Collection<class_1799> method_47313() {
        return displayStacks;
    }

    /** ItemGroup.EntryCollector */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_1761.class_8128 displayContext, class_1761.class_7704 entries);
    }

    /** ItemGroup.DisplayContext: whether operator-only entries show */
    public static class class_8128 {
        private final boolean hasPermissions;

        public class_8128(boolean hasPermissions) {
            this.hasPermissions = hasPermissions;
        }

        /** hasPermissions */
        public boolean comp_1252() {
            return hasPermissions;
        }
    }

    /** ItemGroup.Entries */
    @FunctionalInterface
    public interface class_7704 {
        /** add(stack) */
        void method_45420(class_1799 stack);

        /** add(item) */
        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }

    /** ItemGroup.Builder */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (context, collector) -> {};

        public class_7913() {}

        /** entries */
        public class_1761.class_7913 method_47317(class_1761.class_7914 entries) {
            this.entries = entries;
            return this;
        }

        /** icon */
        public class_1761.class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        /** displayName */
        public class_1761.class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        /** build */
        public class_1761 method_47324() {
            return new class_1761(displayName, icon, entries);
        }
    }
}
