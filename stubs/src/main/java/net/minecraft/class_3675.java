// Stand-in for Minecraft (client.util.InputUtil): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Keys (type and code) and which keyboard keys are held. */
public class class_3675 {
    private static final Set<Integer> HELD = new HashSet<>();

    protected class_3675() {}

    /** isKeyPressed: whether the keyboard key is held (one window here) */
    public static boolean method_15987(long window, int code) {
        return HELD.contains(code);
    }

    /** Host side: a keyboard key goes down or up. */
    public static void setHeld(int code, boolean held) {
        if (held) {
            HELD.add(code);
        } else {
            HELD.remove(code);
        }
    }

    /** Key */
    public static final class class_306 {
        private final class_307 type;
        private final int code;

        class_306(class_307 type, int code) {
            this.type = type;
            this.code = code;
        }

        public class_3675.class_307 method_1442() {  // getCategory
            return type;
        }

        public int method_1444() {  // getCode
            return code;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_306 other && other.type == type && other.code == code;
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + code;
        }
    }

    /** Type: KEYSYM (keyboard), MOUSE */
    public enum class_307 {
        field_1668, field_1672;

        /** createFromCode */
        public class_306 method_1447(int code) {
            return new class_306(this, code);
        }
    }
}
