// Stand-in for Minecraft (state.State): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/**
 * State: one combination of property values of an owner (a block or a fluid). The states of an owner are made once by
 * its {@link class_2689} StateManager, so {@code with} returns the shared instance and states compare with {@code ==}.
 */
public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;
    private Map<Map<class_2769<?>, Comparable<?>>, S> table = Map.of();

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.owner = owner;
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    /** Host side: the StateManager hands every state of the owner the table of all of them. */
    void setTable(Map<Map<class_2769<?>, Comparable<?>>, S> table) {
        this.table = table;
    }

    /** get */
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return property.method_11902().cast(value);
    }

    /** getOrEmpty */
    public <T extends Comparable<T>> Optional<T> method_28500(class_2769<T> property) {
        return entries.containsKey(property) ? Optional.of(method_11654(property)) : Optional.empty();
    }

    /** with */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Comparable<?> current = entries.get(property);
        if (current == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        }
        if (current.equals(value)) {
            return (S) this;
        }
        if (!property.method_11898().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        }
        Map<class_2769<?>, Comparable<?>> wanted = new LinkedHashMap<>(entries);
        wanted.put(property, value);
        return table.get(wanted);
    }

    /** cycle: the next allowed value of the property */
    public <T extends Comparable<T>> S method_28493(class_2769<T> property) {
        List<T> values = new ArrayList<>(property.method_11898());
        T next = values.get((values.indexOf(method_11654(property)) + 1) % values.size());
        return method_11657(property, next);
    }

    /** contains */
    public boolean method_28498(class_2769<?> property) {
        return entries.containsKey(property);
    }

    /** getEntries */
    public Map<class_2769<?>, Comparable<?>> method_11656() {
        return entries;
    }

    /** getProperties */
    public Collection<class_2769<?>> method_28501() {
        return entries.keySet();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (!entries.isEmpty()) {
            StringJoiner joiner = new StringJoiner(",", "[", "]");
            entries.forEach((p, v) -> joiner.add(p.method_11899() + "=" + v));
            sb.append(joiner);
        }
        return sb.toString();
    }
}
