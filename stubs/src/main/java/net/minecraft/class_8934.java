// Stand-in for Minecraft (inventory.LootableInventory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_8934 extends class_1263 {
    default boolean method_54871(class_2487 a0) { return false; }  // readLootTable
    default boolean method_54872(class_2487 a0) { return false; }  // writeLootTable
}
