// Stand-in for Minecraft (registry.tag.FluidTags): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** FluidTags */
public class class_3486 {
    protected class_3486() {}
    /** WATER */
    public static final class_6862<class_3611> field_15517 = class_6862.method_40092(
            class_5321.method_29180(class_2960.method_60656("fluid")), class_2960.method_60656("water"));
}
