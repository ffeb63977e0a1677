// Stand-in for Minecraft (client.sound.MovingSoundInstance): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

/** MovingSoundInstance: a sound that moves, ticked while it plays until it is set done. */
public abstract class class_1101 extends class_1102 implements class_1117 {
    private boolean done;

    protected class_1101() {}
    public class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        super(sound, category, random);
    }

    /** setDone */
    protected final void method_24876() {
        done = true;
    }

    /** isDone */
    public boolean method_4793() {
        return done;
    }
}
