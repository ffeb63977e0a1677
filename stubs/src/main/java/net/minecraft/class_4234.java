// Stand-in for Minecraft (client.sound.AudioStream): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_4234 {
    default javax.sound.sampled.AudioFormat method_19719() { return null; }  // getFormat
    default ByteBuffer method_19720(int a0) { return null; }  // read
}
