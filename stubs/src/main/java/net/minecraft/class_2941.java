// Stand-in for Minecraft (entity.data.TrackedDataHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public interface class_2941<T> {}
