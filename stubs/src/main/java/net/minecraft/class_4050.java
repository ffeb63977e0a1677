// Stand-in for Minecraft (entity.EntityPose): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public enum class_4050 { field_18076, field_18078, field_18079 }
