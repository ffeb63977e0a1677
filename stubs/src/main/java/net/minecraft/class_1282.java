// Stand-in for Minecraft (entity.damage.DamageSource): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** DamageSource: the kind of damage and the entities behind it. */
public class class_1282 {
    private final String name;
    private final class_1297 source;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 source, class_1297 attacker) {
        this.name = name;
        this.source = source;
        this.attacker = attacker;
    }

    /** getName */
    public String method_5525() { return name; }
    /** getSource: the entity that dealt the damage directly (a projectile) */
    public class_1297 method_5526() { return source; }
    /** getAttacker: the entity responsible (the shooter) */
    public class_1297 method_5529() { return attacker; }
}
