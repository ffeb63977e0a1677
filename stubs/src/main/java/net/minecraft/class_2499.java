// Stand-in for Minecraft (nbt.NbtList): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** NbtList: an ordered list of NBT values. */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    public class_2499() {}

    public byte method_10711() {  // getType
        return LIST_TYPE;
    }

    public class_2499 method_10707() {  // copy
        class_2499 copy = new class_2499();
        values.forEach(v -> copy.values.add(v.method_10707()));
        return copy;
    }

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public class_2520 set(int index, class_2520 value) {
        return values.set(index, value);
    }

    @Override
    public void add(int index, class_2520 value) {
        values.add(index, Objects.requireNonNull(value));
    }

    @Override
    public class_2520 remove(int index) {
        return values.remove(index);
    }

    @Override
    public int size() {
        return values.size();
    }

    /** getCompound(index): an empty compound when that entry is no compound */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2487 c ? c : new class_2487();
    }
}
