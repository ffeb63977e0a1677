// Stand-in for Minecraft (world.entity.EntityLike): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_5568 {
    default boolean method_31746() { return false; }  // shouldSave
    default int method_5628() { return 0; }  // getId
    default UUID method_5667() { return null; }  // getUuid
    default class_238 method_5829() { return null; }  // getBoundingBox
}
