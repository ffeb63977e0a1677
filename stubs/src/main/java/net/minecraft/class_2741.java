// Stand-in for Minecraft (state.property.Properties): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2741 {
    protected class_2741() {}
    public static class_2753 field_12481;  // HORIZONTAL_FACING
}
