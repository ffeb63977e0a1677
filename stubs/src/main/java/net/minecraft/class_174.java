// Stand-in for Minecraft (advancement.criterion.Criteria): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_174 {
    protected class_174() {}
    public static class_4711 field_1191;  // PLACED_BLOCK
}
