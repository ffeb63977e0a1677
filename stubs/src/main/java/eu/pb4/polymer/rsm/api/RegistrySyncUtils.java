// Stand-in for Polymer (RegistrySyncUtils): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.rsm.api;

import java.util.*;
import net.minecraft.*;

/** Marks registry entries as server-only: they are left out of the registry sync that clients receive. */
public class RegistrySyncUtils {
    private static final Map<class_2378<?>, Set<Object>> SERVER_ENTRIES = new HashMap<>();

    protected RegistrySyncUtils() {}

    public static <T> void setServerEntry(class_2378<T> registry, T entry) {
        SERVER_ENTRIES.computeIfAbsent(registry, r -> Collections.newSetFromMap(new IdentityHashMap<>())).add(entry);
    }

    public static <T> boolean isServerEntry(class_2378<T> registry, T entry) {
        return SERVER_ENTRIES.getOrDefault(registry, Set.of()).contains(entry);
    }
}
