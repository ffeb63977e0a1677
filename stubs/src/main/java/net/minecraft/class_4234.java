// Stand-in for Minecraft (client.sound.AudioStream): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

/** AudioStream: decoded audio read in chunks. */
public interface class_4234 extends java.io.Closeable {
    /** getFormat */
    javax.sound.sampled.AudioFormat method_19719();

    /** read: up to size bytes; an empty buffer at the end */
    ByteBuffer method_19720(int size) throws IOException;
}
