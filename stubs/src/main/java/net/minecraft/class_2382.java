// Stand-in for Minecraft (util.math.Vec3i): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2382 {
    protected class_2382() {}
    public int method_10260() { return 0; }  // getZ
    public int method_10263() { return 0; }  // getX
    public int method_10264() { return 0; }  // getY
}
