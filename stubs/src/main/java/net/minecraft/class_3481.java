// Stand-in for Minecraft (registry.tag.BlockTags): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BlockTags: block tags; their members are filled by code (class_6862.add). */
public class class_3481 {
    protected class_3481() {}
    /** PICKAXE_MINEABLE */
    public static final class_6862<class_2248> field_33715 = of("mineable/pickaxe");
    /** INCORRECT_FOR_NETHERITE_TOOL */
    public static final class_6862<class_2248> field_49925 = of("incorrect_for_netherite_tool");
    /** INCORRECT_FOR_DIAMOND_TOOL */
    public static final class_6862<class_2248> field_49926 = of("incorrect_for_diamond_tool");
    /** INCORRECT_FOR_IRON_TOOL */
    public static final class_6862<class_2248> field_49927 = of("incorrect_for_iron_tool");
    /** INCORRECT_FOR_STONE_TOOL */
    public static final class_6862<class_2248> field_49928 = of("incorrect_for_stone_tool");
    /** INCORRECT_FOR_GOLD_TOOL */
    public static final class_6862<class_2248> field_49929 = of("incorrect_for_gold_tool");
    /** INCORRECT_FOR_WOODEN_TOOL */
    public static final class_6862<class_2248> field_49930 = of("incorrect_for_wooden_tool");

    private static class_6862<class_2248> of(String path) {
        return class_6862.method_40092(class_5321.method_29180(class_2960.method_60656("block")), class_2960.method_60656(path));
    }
}
