// Stand-in for Minecraft (fluid.Fluid): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public class class_3611 {}
