// Stand-in for Minecraft (entity.ItemEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public class class_1542 extends class_1297 {}
