// Stand-in for Minecraft (client.sound.TickableSoundInstance): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** A sound that the sound system ticks while it plays, until it reports done. */
public interface class_1117 extends class_1113 {
    /** isDone */
    boolean method_4793();

    /** tick */
    void method_16896();
}
