// Stand-in for Minecraft (world.BlockRenderView): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public interface class_1920 extends class_1922 {}
