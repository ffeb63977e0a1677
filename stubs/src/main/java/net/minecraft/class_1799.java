// Stand-in for Minecraft (item.ItemStack): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** ItemStack: an item, a count, a damage value and data components. EMPTY (air, 0) stands for no stack. */
public class class_1799 implements class_9322 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(null, 0);
    /** OPTIONAL_PACKET_CODEC (the class class_1799$1): a stack, or EMPTY, written as a copy and read back as one */
    public static final class_9139<class_9129, class_1799> field_48349 = new class_9139<class_9129, class_1799>() {
        public class_1799 method_56099(class_9129 buf) {  // decode
            class_1799 stack = buf.read(class_1799.class);
            return stack == null || stack.method_7960() ? field_8037 : stack.method_7972();
        }

        public class_1799 decode(class_9129 buf) {
            return method_56099(buf);
        }

        public void encode(class_9129 buf, class_1799 stack) {
            buf.write(stack.method_7960() ? field_8037 : stack.method_7972());
        }
    };
    /** OPTIONAL_LIST_PACKET_CODEC: a list of stacks, each through OPTIONAL_PACKET_CODEC */
    public static final class_9139<class_9129, List<class_1799>> field_49269 = class_9139.create((buf, list) -> {
        buf.write(list.size());
        for (class_1799 stack : list) {
            field_48349.encode(buf, stack);
        }
    }, buf -> {
        int size = buf.read(Integer.class);
        List<class_1799> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(field_48349.decode(buf));
        }
        return list;
    });

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        if (this.item != null) {
            components.putAll(this.item.defaultComponents());
        }
    }

    /** getItem: AIR for an empty stack */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** isEmpty */
    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount */
    public void method_7939(int count) {
        if (this != field_8037) {
            this.count = count;
        }
    }

    /** increment */
    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    /** decrement */
    public void method_7934(int amount) {
        method_7939(count - amount);
    }

    /** getMaxCount */
    public int method_7914() {
        return method_7909().method_7882();
    }

    /** isStackable */
    public boolean method_7946() {
        return method_7914() > 1 && !method_7963();
    }

    /** isOf */
    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    /** isIn: whether the item is in the item tag */
    public boolean method_31573(class_6862<class_1792> tag) {
        return tag.contains(method_7909());
    }

    /** copy */
    public class_1799 method_7972() {
        return method_46651(method_7947());
    }

    /** copyWithCount */
    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    /** split: takes up to amount off this stack into a new one */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {  // get
        return (T) components.get(type);
    }

    /** set: returns the value it replaced; null removes the component */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) {
            return null;
        }
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** remove: returns the removed value */
    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {
        return (T) components.remove(type);
    }

    /** The component types this stack holds. */
    public Set<class_9331<?>> componentTypes() {
        return Collections.unmodifiableSet(components.keySet());
    }

    /** getName: the custom name, else the item's name */
    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : method_7909().method_7864(this);
    }

    /** getDamage */
    public int method_7919() {
        return damage;
    }

    /** setDamage: kept between 0 and the maximum */
    public void method_7974(int damage) {
        this.damage = Math.max(0, Math.min(damage, method_7936()));
    }

    /** getMaxDamage */
    public int method_7936() {
        return method_7960() ? 0 : item.getMaxDamage();
    }

    /** isDamageable */
    public boolean method_7963() {
        return method_7936() > 0;
    }

    /**
     * damage(amount, entity, slot): wears the stack; a creative player's stack is spared. When the damage reaches
     * the maximum, the stack breaks (one item is taken and the damage starts over).
     */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!method_7963() || amount <= 0 || entity instanceof class_1657 p && p.method_7337()) {
            return;
        }
        int next = damage + amount;
        if (next >= method_7936()) {
            method_7934(1);
            damage = 0;
        } else {
            damage = next;
        }
    }

    /** areItemsEqual */
    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909();
    }

    /** areItemsAndComponentsEqual: same item, damage and components (counts may differ) */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960()) {
            return a.method_7960() && b.method_7960();
        }
        return a.item == b.item && a.damage == b.damage && a.components.equals(b.components);
    }

    /** areEqual: same item, count, damage and components */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    /**
     * encode: the stack as NBT: id, count, and under "components" the damage and each component (custom data as a
     * compound, model data and numbers as numbers, the name as its text, enchantments as id to level; any other
     * component value is kept as it is, since NBT does not leave this process here).
     */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(method_7909().getId()));
        nbt.method_10569("count", method_7947());
        class_2487 comps = new class_2487();
        if (damage > 0) {
            comps.method_10569("minecraft:damage", damage);
        }
        components.forEach((type, value) -> {
            if (value instanceof class_9279 data) {
                comps.method_10566(type.id(), data.method_57461());
            } else if (value instanceof class_9280 cmd) {
                comps.method_10569(type.id(), cmd.comp_2382());
            } else if (value instanceof class_2561 text && type == class_9334.field_49631) {
                comps.method_10582(type.id(), text.getString());
            } else if (value instanceof class_9304 enchantments) {
                class_2487 levels = new class_2487();
                enchantments.method_57539().forEach(e -> {
                    class_2960 id = class_1893.REGISTRY.method_10221(e.getKey().comp_349());
                    if (id != null) {
                        levels.method_10569(id.toString(), e.getIntValue());
                    }
                });
                comps.method_10566(type.id(), levels);
            } else if (value instanceof Integer i) {
                comps.method_10569(type.id(), i);
            } else if (value instanceof Long l) {
                comps.method_10544(type.id(), l);
            } else {
                comps.method_10566(type.id(), new Kept(value));
            }
        });
        if (!comps.method_33133()) {
            nbt.method_10566("components", comps);
        }
        return nbt;
    }

    /** A component value NBT has no form for, carried along unchanged. */
    private record Kept(Object value) implements class_2520 {
        public byte method_10711() {
            return END_TYPE;
        }

        public class_2520 method_10707() {
            return this;
        }
    }

    /** fromNbtOrEmpty: reads what encode wrote; an unknown item gives EMPTY, unknown component types are skipped */
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1792 item = id == null ? null : class_1802.byId(id);
        if (item == null || item == class_1802.field_8162) {
            return field_8037;
        }
        class_1799 stack = new class_1799(item, nbt.method_10573("count", class_2520.NUMBER_TYPE) ? nbt.method_10550("count") : 1);
        class_2487 comps = nbt.method_10562("components");
        stack.damage = comps.method_10550("minecraft:damage");
        class_9331<?> customData = class_9334.field_49628;  // the vanilla types are known before they are looked up
        for (String key : comps.method_10541()) {
            class_9331<?> type = class_9331.byId(key);
            class_2520 element = comps.method_10580(key);
            if (type == null) {
                continue;
            }
            Object value;
            if (type == class_9334.field_49628) {
                value = class_9279.method_57456(comps.method_10562(key));
            } else if (type == class_9334.field_49637) {
                value = new class_9280(comps.method_10550(key));
            } else if (type == class_9334.field_49631) {
                value = class_2561.method_43470(comps.method_10558(key));
            } else if (type == class_9334.ENCHANTMENTS) {
                class_9304 enchantments = class_9304.field_49385;
                class_2487 levels = comps.method_10562(key);
                for (String enchantmentId : levels.method_10541()) {
                    class_5321<class_1887> enchantmentKey = class_5321.method_29179(class_7924.field_41265, class_2960.method_60654(enchantmentId));
                    if (class_1893.REGISTRY.method_10250(enchantmentKey.method_29177())) {
                        enchantments = enchantments.with(class_1893.entry(enchantmentKey), levels.method_10550(enchantmentId));
                    }
                }
                value = enchantments;
            } else if (element instanceof Kept kept) {
                value = kept.value();
            } else if (element instanceof class_2520.Value v) {
                value = v.value();
            } else {
                continue;
            }
            stack.components.put(type, value);
        }
        return stack;
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
