// Stand-in for Minecraft (component.type.CustomModelDataComponent): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** CustomModelDataComponent: one int that picks a model override. */
public record class_9280(int comp_2382) {
}
