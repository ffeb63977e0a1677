// Stand-in for Minecraft (enchantment.Enchantments): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Enchantments: keys of the vanilla enchantments the mod names, and the enchantment registry (filled by code). */
public class class_1893 {
    protected class_1893() {}
    /** The enchantment registry (a dynamic registry: it is not frozen with the static ones). */
    public static final class_2378.Simple<class_1887> REGISTRY = new class_2378.Simple<>(class_7924.field_41265);
    /** POWER */
    public static final class_5321<class_1887> field_9103 = register("power", new class_1887(0f, class_1304.field_6173, class_1304.field_6171));
    /** PUNCH */
    public static final class_5321<class_1887> field_9116 = register("punch", new class_1887(0f, class_1304.field_6173, class_1304.field_6171));
    /** FLAME */
    public static final class_5321<class_1887> field_9126 = register("flame", new class_1887(0f, class_1304.field_6173, class_1304.field_6171));
    /** PROTECTION */
    public static final class_5321<class_1887> field_9111 = register("protection", new class_1887(1f,
            class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166));

    private static class_5321<class_1887> register(String path, class_1887 enchantment) {
        class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_60656(path));
        REGISTRY.add(key.method_29177(), enchantment);
        return key;
    }

    /** Host side: the registered entry for the key. */
    public static class_6880<class_1887> entry(class_5321<class_1887> key) {
        return new class_6880.class_6883<>(key, REGISTRY.method_10223(key.method_29177()));
    }
}
