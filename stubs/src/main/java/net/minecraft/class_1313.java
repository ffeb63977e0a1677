// Stand-in for Minecraft (entity.MovementType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public enum class_1313 { field_6308 }
