// Stand-in for Minecraft (world.WorldAccess): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_1924, class_4538, class_1945 {
    default void method_39279(class_2338 a0, class_2248 a1, int a2) {}  // scheduleBlockTick
    default void method_43276(class_6880 a0, class_2338 a1, class_5712.class_7397 a2) {}  // emitGameEvent
    default void method_8396(class_1657 a0, class_2338 a1, class_3414 a2, class_3419 a3, float a4, float a5) {}  // playSound
    default class_5819 method_8409() { return null; }  // getRandom
    default MinecraftServer method_8503() { return null; }  // getServer
}
