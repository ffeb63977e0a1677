// Stand-in for Minecraft (entity.player.PlayerAbilities): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** PlayerAbilities: what the game mode lets the player do. */
public class class_1656 {
    /** invulnerable */
    public boolean field_7480;
    /** flying */
    public boolean field_7479;
    /** allowFlying */
    public boolean field_7478;
    /** creativeMode */
    public boolean field_7477;
    /** allowModifyWorld */
    public boolean field_7476 = true;

    public class_1656() {}
}
