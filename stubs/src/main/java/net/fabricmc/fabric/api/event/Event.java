// Stand-in for Fabric API (Event): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.class_2960;

/** A list of listeners that the host fires in the order they were registered. */
public class Event<T> {
    public static final class_2960 DEFAULT_PHASE = class_2960.method_60655("fabric", "default");

    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Phases are kept in one list here: registration order is the firing order. */
    public void addPhaseOrdering(class_2960 first, class_2960 second) {
    }

    public void register(class_2960 phase, T listener) {
        register(listener);
    }

    /** Host side: runs every listener. */
    public void fire(Consumer<T> call) {
        for (T listener : List.copyOf(listeners)) {
            call.accept(listener);
        }
    }

    public List<T> listeners() {
        return Collections.unmodifiableList(listeners);
    }
}
