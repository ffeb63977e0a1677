// Stand-in for Minecraft (world.border.WorldBorder): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2784 {
    protected class_2784() {}
    public boolean method_11952(class_2338 a0) { return false; }  // contains
}
