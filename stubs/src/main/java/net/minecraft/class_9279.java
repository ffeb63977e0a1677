// Stand-in for Minecraft (component.type.NbtComponent): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_9279 {
    protected class_9279() {}
    public static class_9279 field_49302;  // DEFAULT
    public boolean method_57450(String a0) { return false; }  // contains
    public class_2487 method_57461() { return null; }  // copyNbt
}
