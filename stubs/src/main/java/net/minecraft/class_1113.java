// Stand-in for Minecraft (client.sound.SoundInstance): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_1113 {
    static class_5819 method_43221() { return null; }  // createRandom
    default boolean method_4785() { return false; }  // shouldAlwaysPlay
    public enum class_1114 {
        field_5478;
    }
}
