// Stand-in for Minecraft (util.collection.DefaultedList): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2371<E> {
    protected class_2371() {}
    public Object get(int a0) { return null; }
    public static class_2371 method_10213(int a0, Object a1) { return null; }  // ofSize
    public Object set(int a0, Object a1) { return null; }
}
