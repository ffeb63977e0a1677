// Stand-in for Minecraft (screen.slot.Slot): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1735 {
    protected class_1735() {}
    public class_1735(class_1263 a0, int a1, int a2, int a3) {}
    public void method_53512(class_1799 a0) {}  // setStack
    public void method_7668() {}  // markDirty
    public int method_7675() { return 0; }  // getMaxItemCount
    public class_1799 method_7677() { return null; }  // getStack
    public boolean method_7681() { return false; }  // hasStack
}
