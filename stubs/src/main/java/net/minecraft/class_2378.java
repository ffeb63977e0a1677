// Stand-in for Minecraft (registry.Registry): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** A registry: ids to values, in registration order; it refuses new entries once frozen. */
public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_46765();

    class_2960 method_10221(T value);

    T method_10223(class_2960 id);

    boolean method_10250(class_2960 id);

    Set<class_2960> method_10235();

    <V extends T> V add(class_2960 id, V value);

    /** register(registry, id, value) */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    /** register(registry, key, value) */
    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return registry.add(key.method_29177(), value);
    }

    /** A registry held in a map. */
    class Simple<T> implements class_7922<T> {
        private final class_5321<? extends class_2378<T>> key;
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new IdentityHashMap<>();
        private boolean frozen;

        public Simple(class_5321<? extends class_2378<T>> key) {
            this.key = key;
        }

        public class_5321<? extends class_2378<T>> method_46765() {
            return key;
        }

        public class_2960 method_10221(T value) {
            return ids.get(value);
        }

        public T method_10223(class_2960 id) {
            return byId.get(id);
        }

        public boolean method_10250(class_2960 id) {
            return byId.containsKey(id);
        }

        public Set<class_2960> method_10235() {
            return Collections.unmodifiableSet(byId.keySet());
        }

        public <V extends T> V add(class_2960 id, V value) {
            if (frozen) {
                throw new IllegalStateException("Registry is already frozen (trying to add key " + id + ")");
            }
            if (byId.containsKey(id)) {
                throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key);
            }
            byId.put(id, value);
            // A value already registered under another id is not refused here, unlike Minecraft's
            // SimpleRegistry, which throws on a duplicate value; this map entry is overwritten
            // instead, so method_10221 then returns the newer id.
            ids.put(value, id);
            return value;
        }

        public void freeze() {
            frozen = true;
        }

        public boolean isFrozen() {
            return frozen;
        }

        /** Host side: the registries start empty again (tests). */
        public void clear() {
            byId.clear();
            ids.clear();
            frozen = false;
        }

        @Override
        public Iterator<T> iterator() {
            return Collections.unmodifiableCollection(byId.values()).iterator();
        }
    }
}
