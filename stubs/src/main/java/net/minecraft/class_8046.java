// Stand-in for Minecraft (entity.Ownable): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_8046 {
    default class_1297 method_24921() { return null; }  // getOwner
}
