// Stand-in for Minecraft (client.sound.SoundManager): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1144 {
    protected class_1144() {}
    public void method_4870(class_1113 a0) {}  // stop
    public void method_4873(class_1113 a0) {}  // play
}
