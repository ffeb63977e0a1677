// Stand-in for Minecraft (screen.ScreenHandlerType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3917<T> {
    protected class_3917() {}
    public static class_3917<?> field_17326;  // GENERIC_9X3
    public static class_3917<?> field_17327;  // GENERIC_9X6
    public static class_3917<?> field_18664;  // GENERIC_9X1
    public static class_3917<?> field_18665;  // GENERIC_9X2
    public static class_3917<?> field_18666;  // GENERIC_9X4
    public static class_3917<?> field_18667;  // GENERIC_9X5
}
