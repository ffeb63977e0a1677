// Stand-in for Minecraft (component.DataComponentTypes): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_9334 {
    protected class_9334() {}
    public static class_9331<?> field_49628;  // CUSTOM_DATA
    public static class_9331<?> field_49631;  // CUSTOM_NAME
    public static class_9331<?> field_49637;  // CUSTOM_MODEL_DATA?
}
