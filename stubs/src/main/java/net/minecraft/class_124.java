// Stand-in for Minecraft (util.Formatting): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public enum class_124 {
    field_1054, field_1060, field_1061, field_1065, field_1075, field_1076, field_1080;
}
