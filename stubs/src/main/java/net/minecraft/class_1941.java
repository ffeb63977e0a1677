// Stand-in for Minecraft (world.CollisionView): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_1941 extends class_1922 {
    default boolean method_8587(class_1297 a0, class_238 a1) { return false; }  // isSpaceEmpty
    default class_2784 method_8621() { return null; }  // getWorldBorder
}
