// Stand-in for Minecraft (block.entity.BlockEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_2586 {
    protected class_2586() {}
    public class_1937 field_11863;  // world
    public class_2338 field_11867;  // pos
    public class_1937 method_10997() { return null; }  // getWorld
    public void method_11007(class_2487 a0, class_7225.class_7874 a1) {}  // writeNbt
    public class_2680 method_11010() { return null; }  // getCachedState
    public void method_11014(class_2487 a0, class_7225.class_7874 a1) {}  // readNbt
    public class_2338 method_11016() { return null; }  // getPos
    public class_2591 method_11017() { return null; }  // getType
    public class_2487 method_16887(class_7225.class_7874 a0) { return null; }  // toInitialChunkDataNbt
    public class_2596 method_38235() { return null; }  // toUpdatePacket
    public class_2487 method_38244(class_7225.class_7874 a0) { return null; }  // createNbt
    public void method_5431() {}  // markDirty
    public void method_58690(class_2487 a0, class_7225.class_7874 a1) {}  // read
}
