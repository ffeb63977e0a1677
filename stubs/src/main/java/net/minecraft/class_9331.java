// Stand-in for Minecraft (component.ComponentType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** A data component type: the key under which a stack holds one value of type T. */
public interface class_9331<T> {
    /** The id this type is known by (e.g. "minecraft:custom_data"). */
    String id();

    /** Host side: the component type made with that id, or null. */
    static class_9331<?> byId(String id) {
        return Types.BY_ID.get(id);
    }

    /** Host side: a new component type with the given id (remembered for byId). */
    static <T> class_9331<T> create(String id) {
        class_9331<T> type = new class_9331<T>() {
            public String id() {
                return id;
            }

            @Override
            public String toString() {
                return id;
            }
        };
        Types.BY_ID.putIfAbsent(id, type);
        return type;
    }

    /** The component types made so far, by id. */
    final class Types {
        static final java.util.Map<String, class_9331<?>> BY_ID = new java.util.concurrent.ConcurrentHashMap<>();

        private Types() {}
    }
}
