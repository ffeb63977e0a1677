// Stand-in for Minecraft (block.HorizontalFacingBlock): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_2383 extends class_2248 {
    protected class_2383() {}
    public static class_2753 field_11177;  // FACING
    public class_2383(class_4970.class_2251 a0) {}
}
