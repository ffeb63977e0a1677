// Stand-in for Minecraft (registry.RegistryKeys): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.method_29180(class_2960.method_60656("enchantment"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60656("item_group"));

    private class_7924() {
    }
}
