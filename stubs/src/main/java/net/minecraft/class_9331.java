// Stand-in for Minecraft (component.ComponentType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** A data component type: the key under which a stack holds one value of type T. */
public interface class_9331<T> {
    /** The id this type is known by (e.g. "minecraft:custom_data"). */
    String id();

    /** Host side: a new component type with the given id. */
    static <T> class_9331<T> create(String id) {
        return new class_9331<T>() {
            public String id() {
                return id;
            }

            @Override
            public String toString() {
                return id;
            }
        };
    }
}
