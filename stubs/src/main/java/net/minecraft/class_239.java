// Stand-in for Minecraft (util.hit.HitResult): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_239 {
    protected class_239() {}
    public class_239.class_240 method_17783() { return null; }  // getType
    public class_243 method_17784() { return null; }  // getPos
    public enum class_240 {
        field_1332;
    }
}
