// Stand-in for Minecraft (entity.attribute.EntityAttribute): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public class class_1320 {
    protected class_1320() {}
}
