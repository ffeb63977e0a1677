// Stand-in for Minecraft (state.State): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2688<O, S> {
    protected class_2688() {}
    public Comparable method_11654(class_2769 a0) { return null; }  // get
    public Object method_11657(class_2769 a0, Comparable a1) { return null; }  // with
    public boolean method_28498(class_2769 a0) { return false; }  // contains
}
