// Stand-in for Minecraft (entity.data.DataTracker): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

/** DataTracker: an entity's synced values, keyed by TrackedData; a changed value tells the entity. */
public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_9221 trackedEntity;
    private final Map<class_2940<?>, Object> entries;
    private boolean dirty;

    private class_2945(class_9221 trackedEntity, Map<class_2940<?>, Object> entries) {
        this.trackedEntity = trackedEntity;
        this.entries = entries;
    }

    /** registerData: a new key for values of the handler's kind */
    public static <T> class_2940<T> method_12791(Class<? extends class_9221> entityClass, class_2941<T> handler) {
        return handler.method_12717(NEXT_ID.getAndIncrement());
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!entries.containsKey(key)) {
            throw new IllegalArgumentException("Data value id not found: " + key.comp_2327() + " in " + trackedEntity);
        }
        return (T) entries.get(key);
    }

    /** set */
    public <T> void method_12778(class_2940<T> key, T value) {
        if (!entries.containsKey(key)) {
            throw new IllegalArgumentException("Data value id not found: " + key.comp_2327() + " in " + trackedEntity);
        }
        if (!Objects.equals(entries.get(key), value)) {
            entries.put(key, value);
            dirty = true;
            trackedEntity.method_5674(key);
        }
    }

    /** isDirty */
    public boolean method_12786() {
        return dirty;
    }

    /** Host side: copies the values this tracker shares with the other one into it (as a data update packet does). */
    public void copyTo(class_2945 other) {
        for (Map.Entry<class_2940<?>, Object> e : entries.entrySet()) {
            if (other.entries.containsKey(e.getKey())) {
                copyOne(other, e.getKey());
            }
        }
    }

    private <T> void copyOne(class_2945 other, class_2940<T> key) {
        other.method_12778(key, key.comp_2328().method_12714(method_12789(key)));
    }

    /** containsKey (host side) */
    public boolean has(class_2940<?> key) {
        return entries.containsKey(key);
    }

    /** Builder: the entries an entity's initDataTracker adds, with their first values. */
    public static class class_9222 {
        private final class_9221 entity;
        private final Map<class_2940<?>, Object> entries = new LinkedHashMap<>();

        public class_9222(class_9221 entity) {
            this.entity = entity;
        }

        /** add */
        public <T> class_2945.class_9222 method_56912(class_2940<T> key, T value) {
            if (entries.containsKey(key)) {
                throw new IllegalArgumentException("Duplicate id value for " + key.comp_2327() + "!");
            }
            entries.put(key, value);
            return this;
        }

        /** build */
        public class_2945 method_56911() {
            return new class_2945(entity, entries);
        }
    }
}
