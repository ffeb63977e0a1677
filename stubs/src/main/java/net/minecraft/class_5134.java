// Stand-in for Minecraft (entity.attribute.EntityAttributes): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** EntityAttributes: the attributes the mod reads or changes. */
public class class_5134 {
    protected class_5134() {}
    /** GENERIC_ARMOR */
    public static final class_6880<class_1320> field_23724 = class_6880.method_40223(new class_1329("attribute.name.generic.armor", 0.0, 0.0, 30.0));
    /** GENERIC_KNOCKBACK_RESISTANCE */
    public static final class_6880<class_1320> field_23718 = class_6880.method_40223(new class_1329("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0));
    /** GENERIC_ATTACK_DAMAGE */
    public static final class_6880<class_1320> field_23721 = class_6880.method_40223(new class_1329("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));
    /** GENERIC_ATTACK_SPEED */
    public static final class_6880<class_1320> field_23723 = class_6880.method_40223(new class_1329("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0));
}
