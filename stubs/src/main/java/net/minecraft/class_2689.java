// Stand-in for Minecraft (state.StateManager): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2689<O, S> {
    protected class_2689() {}
    public class_2688 method_11664() { return null; }  // getDefaultState
    public static class class_2690<T, U> {
        protected class_2690() {}
        public class_2689.class_2690 method_11667(class_2769[] a0) { return null; }  // add
    }
}
