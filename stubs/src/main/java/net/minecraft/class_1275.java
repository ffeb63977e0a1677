// Stand-in for Minecraft (util.Nameable): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_1275 {
    default class_2561 method_5476() { return null; }  // getDisplayName
}
