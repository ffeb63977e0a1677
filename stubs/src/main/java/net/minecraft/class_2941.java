// Stand-in for Minecraft (entity.data.TrackedDataHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** TrackedDataHandler: the kind of value a tracked data entry holds; copy makes the value a client would get. */
public interface class_2941<T> {
    /** copy */
    default T method_12714(T value) {
        return value;
    }

    /** create(key): a tracked data entry with this handler */
    default class_2940<T> method_12717(int id) {
        return new class_2940<>(id, this);
    }
}
