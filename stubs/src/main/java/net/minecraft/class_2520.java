// Stand-in for Minecraft (nbt.NbtElement): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** One NBT value; its type id is one of the constants below. */
public interface class_2520 {
    byte END_TYPE = 0, BYTE_TYPE = 1, SHORT_TYPE = 2, INT_TYPE = 3, LONG_TYPE = 4, FLOAT_TYPE = 5, DOUBLE_TYPE = 6,
            BYTE_ARRAY_TYPE = 7, STRING_TYPE = 8, LIST_TYPE = 9, COMPOUND_TYPE = 10, INT_ARRAY_TYPE = 11,
            LONG_ARRAY_TYPE = 12, NUMBER_TYPE = 99;

    /** getType */
    byte method_10711();

    /** copy */
    class_2520 method_10707();

    /** A primitive value (number, boolean as byte, string): immutable, so a copy is the value itself. */
    record Value(byte type, Object value) implements class_2520 {
        public byte method_10711() {
            return type;
        }

        public class_2520 method_10707() {
            return this;
        }

        @Override
        public String toString() {
            return type == STRING_TYPE ? '"' + value.toString() + '"' : String.valueOf(value);
        }
    }
}
