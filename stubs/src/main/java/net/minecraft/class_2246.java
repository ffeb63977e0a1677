// Stand-in for Minecraft (block.Blocks): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2246 {
    protected class_2246() {}
    public static class_2248 field_10124;  // AIR
    public static class_2248 field_10369;  // STRUCTURE_VOID?
    public static class_2248 field_10499;  // BARRIER
}
