// Stand-in for Minecraft (registry.RegistryWrapper): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_7225 {
    public interface class_7226<T> extends class_7871<T> {
    }
    public interface class_7874 {
        default class_7225.class_7226 method_46762(class_5321 a0) { return null; }  // getWrapperOrThrow
    }
}
