// Stand-in for Minecraft (util.Clearable): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Clearable */
public interface class_3829 {
    /** clear */
    void method_5448();
}
