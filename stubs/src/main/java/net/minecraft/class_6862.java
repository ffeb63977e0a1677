// Stand-in for Minecraft (registry.tag.TagKey): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** TagKey: the name of a tag in a registry. */
public final class class_6862<T> {
    private final class_5321<? extends class_2378<T>> registry;
    private final class_2960 id;

    private class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    /** of */
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    /** id */
    public class_2960 comp_327() {
        return id;
    }

    /** The members of each tag: tags are filled by code (no data packs are read). */
    private static final java.util.Map<class_6862<?>, java.util.Set<Object>> MEMBERS = new java.util.HashMap<>();

    /** Host side: puts the values in this tag. */
    @SafeVarargs
    public final class_6862<T> add(T... values) {
        java.util.Collections.addAll(MEMBERS.computeIfAbsent(this, k -> java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>())), values);
        return this;
    }

    /** Host side: whether the value is in this tag. */
    public boolean contains(T value) {
        return MEMBERS.getOrDefault(this, java.util.Set.of()).contains(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_6862<?> t && t.id.equals(id) && java.util.Objects.equals(t.registry, registry);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "TagKey[" + registry + " / " + id + "]";
    }
}
