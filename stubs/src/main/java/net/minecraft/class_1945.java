// Stand-in for Minecraft (world.ModifiableWorld): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_1945 {
    default boolean method_22352(class_2338 a0, boolean a1) { return false; }  // breakBlock
    default boolean method_8649(class_1297 a0) { return false; }  // spawnEntity
    default boolean method_8651(class_2338 a0, boolean a1, class_1297 a2) { return false; }  // breakBlock
    default boolean method_8652(class_2338 a0, class_2680 a1, int a2) { return false; }  // setBlockState
}
