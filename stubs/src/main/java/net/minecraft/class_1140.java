// Stand-in for Minecraft (client.sound.SoundSystem): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1140 {
    protected class_1140() {}
    public void method_4854(class_1113 a0) {}  // play
}
