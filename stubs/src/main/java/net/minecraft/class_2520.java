// Stand-in for Minecraft (nbt.NbtElement): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public interface class_2520 {}
