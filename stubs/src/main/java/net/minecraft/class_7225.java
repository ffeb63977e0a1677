// Stand-in for Minecraft (registry.RegistryWrapper): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** RegistryWrapper: read access to registries. */
public interface class_7225 {
    /** RegistryWrapper.Impl: one registry's entries */
    interface class_7226<T> extends class_7871<T> {
        /** A wrapper over a registry: its entries are references keyed under the registry's key. */
        static <T> class_7226<T> of(class_2378<T> registry) {
            return key -> {
                T value = registry.method_10223(key.method_29177());
                return value == null ? Optional.empty() : Optional.of(new class_6880.class_6883<>(key, value));
            };
        }
    }

    /** RegistryWrapper.WrapperLookup: the registries by key (the static ones and the enchantments here) */
    interface class_7874 {
        /** getWrapperOrThrow */
        @SuppressWarnings("unchecked")
        default <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
            if (registryKey.equals(class_7924.field_41265)) {
                return (class_7226<T>) class_7226.of(class_1893.REGISTRY);
            }
            for (class_2378<?> registry : class_7923.all()) {
                if (registry.method_46765().equals(registryKey)) {
                    return (class_7226<T>) class_7226.of((class_2378<Object>) registry);
                }
            }
            throw new IllegalStateException("Missing registry: " + registryKey);
        }
    }
}
