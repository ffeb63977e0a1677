// Stand-in for Minecraft (registry.DefaultedRegistry): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
