// Stand-in for Minecraft (registry.tag.ItemTags): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ItemTags: item tags; their members are filled by code (class_6862.add). */
public class class_3489 {
    protected class_3489() {}
    /** PLANKS */
    public static final class_6862<class_1792> field_15537 = of("planks");
    /** ARROWS */
    public static final class_6862<class_1792> field_18317 = of("arrows").add(class_1802.field_8107);
    /** STONE_TOOL_MATERIALS */
    public static final class_6862<class_1792> field_23802 = of("stone_tool_materials");

    private static class_6862<class_1792> of(String path) {
        return class_6862.method_40092(class_5321.method_29180(class_2960.method_60656("item")), class_2960.method_60656(path));
    }
}
