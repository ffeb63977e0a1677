// Stand-in for Polymer (SimpleEvent): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.common.api.events;

import java.util.*;
import java.util.function.*;

/** A list of listeners that the host fires. */
public class SimpleEvent<T> {
    private final List<T> listeners = new ArrayList<>();

    public SimpleEvent() {}

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Host side: hands every listener, in order of registration, to {@code invoker}. */
    public void invoke(Consumer<T> invoker) {
        for (T listener : List.copyOf(listeners)) {
            invoker.accept(listener);
        }
    }

    public boolean isEmpty() {
        return listeners.isEmpty();
    }
}
