// Stand-in for Minecraft (screen.PlayerScreenHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public class class_1723 extends class_1703 {}
