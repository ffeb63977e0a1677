// Stand-in for Minecraft (client.font.TextRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public class class_327 {}
