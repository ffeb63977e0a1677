// Stand-in for Minecraft (entity.Ownable): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Ownable: an entity with an owner. */
public interface class_8046 {
    /** getOwner */
    class_1297 method_24921();
}
