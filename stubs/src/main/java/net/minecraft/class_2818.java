// Stand-in for Minecraft (world.chunk.WorldChunk): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2818 {
    protected class_2818() {}
    public class_2586 method_12201(class_2338 a0, class_2818.class_2819 a1) { return null; }  // getBlockEntity
    public enum class_2819 {
        field_12859, field_12860;
    }
}
