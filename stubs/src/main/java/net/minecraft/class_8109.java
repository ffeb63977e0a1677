// Stand-in for Minecraft (entity.damage.DamageSources): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** DamageSources: makes the damage sources entities use. */
public class class_8109 {
    public class_8109() {}
    /** thrown(projectile, attacker) */
    public class_1282 method_48811(class_1297 source, class_1297 attacker) { return new class_1282("thrown", source, attacker); }
}
