// Stand-in for Minecraft (client.gui.screen.ingame.HandledScreens): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3929 {
    protected class_3929() {}
    @FunctionalInterface
    public interface class_3930<T, U> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
    public static void method_17542(class_3917 a0, class_3929.class_3930 a1) {}  // register
}
