// Stand-in for Minecraft (nbt.NbtCompound): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** NbtCompound: named NBT values in insertion order. Missing keys (or keys of another type) read as 0, "" or empty. */
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() {}

    public byte method_10711() {  // getType
        return COMPOUND_TYPE;
    }

    /** copy: a deep copy */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    public class_2520 method_10707() {  // copy
        return method_10553();
    }

    /** put: returns the value it replaced */
    public class_2520 method_10566(String key, class_2520 value) {
        return entries.put(key, Objects.requireNonNull(value, "value"));
    }

    /** get */
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    /** getType(key): 0 when missing */
    public byte method_10540(String key) {
        class_2520 e = entries.get(key);
        return e == null ? END_TYPE : e.method_10711();
    }

    /** contains(key) */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** contains(key, type): 99 matches any number type */
    public boolean method_10573(String key, int type) {
        int actual = method_10540(key);
        if (actual == type) {
            return true;
        }
        return type == NUMBER_TYPE && actual >= BYTE_TYPE && actual <= DOUBLE_TYPE;
    }

    /** remove */
    public void method_10551(String key) {
        entries.remove(key);
    }

    /** getKeys */
    public Set<String> method_10541() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    /** isEmpty */
    public boolean method_33133() {
        return entries.isEmpty();
    }

    public void method_10569(String key, int value) {  // putInt
        entries.put(key, new Value(INT_TYPE, value));
    }

    public void method_10548(String key, float value) {  // putFloat
        entries.put(key, new Value(FLOAT_TYPE, value));
    }

    public void method_10544(String key, long value) {  // putLong
        entries.put(key, new Value(LONG_TYPE, value));
    }

    public void method_10549(String key, double value) {  // putDouble
        entries.put(key, new Value(DOUBLE_TYPE, value));
    }

    public void method_10556(String key, boolean value) {  // putBoolean
        entries.put(key, new Value(BYTE_TYPE, (byte) (value ? 1 : 0)));
    }

    public void method_10582(String key, String value) {  // putString
        entries.put(key, new Value(STRING_TYPE, Objects.requireNonNull(value, "value")));
    }

    private Number number(String key) {
        return entries.get(key) instanceof Value v && v.value() instanceof Number n ? n : 0;
    }

    public int method_10550(String key) {  // getInt
        return number(key).intValue();
    }

    public float method_10583(String key) {  // getFloat
        return number(key).floatValue();
    }

    public long method_10537(String key) {  // getLong
        return number(key).longValue();
    }

    public double method_10574(String key) {  // getDouble
        return number(key).doubleValue();
    }

    public boolean method_10577(String key) {  // getBoolean
        return number(key).byteValue() != 0;
    }

    public String method_10558(String key) {  // getString
        return entries.get(key) instanceof Value v && v.type() == STRING_TYPE ? (String) v.value() : "";
    }

    /** getCompound: a missing key gives a new empty compound (not stored) */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** getList(key, elementType): an empty list when missing (or of another type) */
    public class_2499 method_10554(String key, int elementType) {
        if (entries.get(key) instanceof class_2499 list
                && (list.isEmpty() || list.get(0).method_10711() == elementType)) {
            return list;
        }
        return new class_2499();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        entries.forEach((k, v) -> j.add(k + ":" + v));
        return j.toString();
    }
}
