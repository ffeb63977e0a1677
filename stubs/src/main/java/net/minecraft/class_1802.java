// Stand-in for Minecraft (item.Items): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** Items: the vanilla items the mod names, registered under their minecraft ids (before the registries freeze). */
public class class_1802 {
    private static final Map<class_2960, class_1792> BUILTIN = new LinkedHashMap<>();

    /** AIR */
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    /** PAPER */
    public static final class_1792 field_8407 = register("paper", new class_1792(new class_1792.class_1793()));
    /** DIAMOND */
    public static final class_1792 field_8477 = register("diamond", new class_1792(new class_1792.class_1793()));
    /** IRON_INGOT */
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
    /** GOLD_INGOT */
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792(new class_1792.class_1793()));
    /** NETHERITE_INGOT */
    public static final class_1792 field_22020 = register("netherite_ingot", new class_1792(new class_1792.class_1793()));
    /** RED_DYE? (stat icon 0) */
    public static final class_1792 field_8264 = register("red_dye", new class_1792(new class_1792.class_1793()));
    /** ORANGE_DYE? (stat icon 1) */
    public static final class_1792 field_8492 = register("orange_dye", new class_1792(new class_1792.class_1793()));
    /** YELLOW_DYE? (stat icon 2) */
    public static final class_1792 field_8192 = register("yellow_dye", new class_1792(new class_1792.class_1793()));
    /** stat icon 3 (a dye) */
    public static final class_1792 field_8330 = register("magenta_dye", new class_1792(new class_1792.class_1793()));
    /** LIME_DYE? (stat icon 4) */
    public static final class_1792 field_8131 = register("lime_dye", new class_1792(new class_1792.class_1793()));
    /** stat icon 5 (a dye) */
    public static final class_1792 field_8273 = register("light_blue_dye", new class_1792(new class_1792.class_1793()));
    /** ARROW */
    public static final class_1792 field_8107 = register("arrow", new class_1792(new class_1792.class_1793()));
    /** BOW */
    public static final class_1792 field_8102 = register("bow", new class_1753(new class_1792.class_1793().method_7895(384)));
    /** CROSSBOW */
    public static final class_1792 field_8399 = register("crossbow", new class_1792(new class_1792.class_1793().method_7895(465)));
    /** TRIDENT */
    public static final class_1792 field_8547 = register("trident", new class_1835(new class_1792.class_1793().method_7895(250)));
    /** ELYTRA */
    public static final class_1792 field_8833 = register("elytra", new class_1792(new class_1792.class_1793().method_7895(432)));
    /** MACE */
    public static final class_1792 field_49821 = register("mace", new class_9362(new class_1792.class_1793().method_7895(500)));

    protected class_1802() {}

    private static class_1792 register(String path, class_1792 item) {
        class_2960 id = class_2960.method_60656(path);
        item.builtinId = id;
        BUILTIN.put(id, item);
        if (!class_7923.field_41178.isFrozen() && !class_7923.field_41178.method_10250(id)) {
            class_7923.field_41178.add(id, item);
        }
        return item;
    }

    /** Host side: loads this class (the items get registered). */
    public static void init() {}

    /** Host side: the item with that id, from the registry or from the vanilla items here; null when unknown. */
    public static class_1792 byId(class_2960 id) {
        class_1792 item = class_7923.field_41178.method_10223(id);
        return item != null ? item : BUILTIN.get(id);
    }
}
