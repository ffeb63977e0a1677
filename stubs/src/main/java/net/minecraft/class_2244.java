// Stand-in for Minecraft (block.BedBlock): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2244 extends class_2383 implements class_2343 {
    protected class_2244() {}
    public class_2754 field_9967;  // PART
    public static class_2746 field_9968;  // OCCUPIED
    public class_2244(class_1767 a0, class_4970.class_2251 a1) {}
}
