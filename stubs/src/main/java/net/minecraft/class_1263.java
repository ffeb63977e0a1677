// Stand-in for Minecraft (inventory.Inventory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_1263 extends class_3829 {
    static boolean method_49105(class_2586 a0, class_1657 a1) { return false; }  // canPlayerUse
    default void method_5432(class_1657 a0) {}  // onClose
    default class_1799 method_5434(int a0, int a1) { return null; }  // removeStack
    default void method_5435(class_1657 a0) {}  // onOpen
    default class_1799 method_5438(int a0) { return null; }  // getStack
    default int method_5439() { return 0; }  // size
    default class_1799 method_5441(int a0) { return null; }  // removeStack
    default boolean method_5442() { return false; }  // isEmpty
    default boolean method_5443(class_1657 a0) { return false; }  // canPlayerUse
    default int method_5444() { return 0; }  // getMaxCountPerStack
    default void method_5447(int a0, class_1799 a1) {}  // setStack
}
