// Stand-in for Minecraft (state.StateManager): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.Function;

/** StateManager: every state of one owner, one per combination of its properties' values. */
public class class_2689<O, S extends class_2688<O, S>> {
    private final O owner;
    private final Map<String, class_2769<?>> properties;
    private final List<S> states;

    /** Factory: makes the state of an owner for one combination of values. */
    @FunctionalInterface
    public interface class_2691<O, S> {
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    protected class_2689(O owner, Map<String, class_2769<?>> properties, class_2691<O, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (class_2769<?> property : properties.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(combo);
                    m.put(property, value);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new HashMap<>();
        List<S> all = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> combo : combos) {
            S state = factory.create(owner, combo);
            table.put(combo, state);
            all.add(state);
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> shared = Collections.unmodifiableMap(table);
        for (S state : all) {
            state.setTable(shared);
        }
        this.states = List.copyOf(all);
    }

    /** getDefaultState: the first combination (every property at its first value) */
    public S method_11664() { return states.get(0); }

    /** getStates */
    public List<S> method_11662() { return states; }

    /** getOwner */
    public O method_11660() { return owner; }

    /** getProperties */
    public Collection<class_2769<?>> method_11659() { return properties.values(); }

    /** getProperty(name) */
    public class_2769<?> method_11663(String name) { return properties.get(name); }

    /** Builder: collects the properties an owner's appendProperties adds. */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O owner;
        private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();

        public class_2690(O owner) {
            this.owner = owner;
        }

        /** add */
        public class_2689.class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) {
                if (properties.containsKey(property.method_11899())) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + property.method_11899());
                }
                properties.put(property.method_11899(), property);
            }
            return this;
        }

        /** build */
        public class_2689<O, S> method_11668(Function<O, S> defaultStateGetter, class_2689.class_2691<O, S> factory) {
            return new class_2689<>(owner, properties, factory);
        }
    }
}
