// Stand-in for Minecraft (util.ActionResult): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public enum class_1269 {
    field_21466, field_5811, field_5812, field_5814;
    public static class_1269 method_29236(boolean a0) { return null; }  // success
}
