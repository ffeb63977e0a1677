// Stand-in for Minecraft (registry.tag.ItemTags): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3489 {
    protected class_3489() {}
    public static class_6862<class_1792> field_15537;  // PLANKS
    public static class_6862<class_1792> field_18317;  // ARROWS
    public static class_6862<class_1792> field_23802;  // STONE_TOOL_MATERIALS
}
