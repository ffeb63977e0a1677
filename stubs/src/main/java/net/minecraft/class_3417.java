// Stand-in for Minecraft (sound.SoundEvents): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** SoundEvents: the vanilla sounds the mod names (ids of the unnamed ones are placeholders). */
public class class_3417 {
    protected class_3417() {}
    /** ITEM_ARMOR_EQUIP_GENERIC */
    public static final class_6880<class_3414> field_14581 = class_6880.method_40223(class_3414.method_47908(class_2960.method_60656("item.armor.equip_generic")));
    /** furniture interaction sound (vanilla name not known here) */
    public static final class_3414 field_14667 = class_3414.method_47908(class_2960.method_60656("sound_14667"));
    /** weapon shot sound (vanilla name not known here) */
    public static final class_3414 field_15187 = class_3414.method_47908(class_2960.method_60656("sound_15187"));
    /** wheel hover sound (vanilla name not known here) */
    public static final class_3414 field_26980 = class_3414.method_47908(class_2960.method_60656("sound_26980"));
}
