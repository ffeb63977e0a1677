// Stand-in for Minecraft (component.ComponentHolder): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Something that holds data components (a stack). */
public interface class_9322 {
    /** get: the value of that component, or null */
    <T> T method_57824(class_9331<? extends T> type);

    /** getOrDefault */
    default <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    /** contains */
    default boolean method_57826(class_9331<?> type) {
        return method_57824(type) != null;
    }
}
