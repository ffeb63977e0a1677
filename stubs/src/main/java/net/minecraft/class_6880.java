// Stand-in for Minecraft (registry.entry.RegistryEntry): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** RegistryEntry: holds one value, either directly or as a registered reference with its key. */
public interface class_6880<T> {
    /** value */
    T comp_349();

    /** of: a direct entry */
    static <T> class_6880<T> method_40223(T value) {
        return new Direct<>(value);
    }

    /** A direct entry (RegistryEntry.Direct). */
    record Direct<T>(T comp_349) implements class_6880<T> {
    }

    /** RegistryEntry.Reference: a registered value with its key. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public T comp_349() {
            return value;
        }

        /** registryKey */
        public class_5321<T> method_40237() {
            return key;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_6883<?> r && r.key.equals(key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
