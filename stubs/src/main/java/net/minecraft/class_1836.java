// Stand-in for Minecraft (item.tooltip.TooltipType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public interface class_1836 {
}
