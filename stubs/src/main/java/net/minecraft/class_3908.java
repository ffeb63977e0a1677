// Stand-in for Minecraft (screen.NamedScreenHandlerFactory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** NamedScreenHandlerFactory: a menu factory with a title. */
public interface class_3908 extends class_1270 {
    /** getDisplayName */
    class_2561 method_5476();
}
