// Stand-in for Minecraft (util.shape.VoxelShape): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_265 {
    protected class_265() {}
    public class_238 method_1107() { return null; }  // getBoundingBox
    public boolean method_1110() { return false; }  // isEmpty
}
