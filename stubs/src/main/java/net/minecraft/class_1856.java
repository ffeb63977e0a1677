// Stand-in for Minecraft (recipe.Ingredient): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1856 {
    protected class_1856() {}
    public static class_1856 method_35226() { return null; }  // empty
}
