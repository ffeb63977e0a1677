// Stand-in for Minecraft (entity.data.TrackedDataHandlerRegistry): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2943 {
    protected class_2943() {}
    public static class_2941 field_13320;  // FLOAT
    public static class_2941 field_13322;  // ITEM_STACK
    public static class_2941 field_13323;  // BOOLEAN
    public static class_2941 field_13324;  // BLOCK_POS
    public static class_2941 field_13326;  // STRING
    public static class_2941 field_13327;  // INTEGER
}
