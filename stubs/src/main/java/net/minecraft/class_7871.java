// Stand-in for Minecraft (registry.RegistryEntryLookup): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** RegistryEntryLookup: finds registered entries by key. */
public interface class_7871<T> {
    /** getOptional */
    Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);
}
