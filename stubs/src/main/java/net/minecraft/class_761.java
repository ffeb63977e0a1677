// Stand-in for Minecraft (client.render.WorldRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_761 {
    protected class_761() {}
    public void method_18146(int a0, int a1, int a2, int a3, int a4, int a5) {}  // scheduleBlockRenders
    public static int method_23794(class_1920 a0, class_2338 a1) { return 0; }  // getLightmapCoordinates
    public void method_3279() {}  // reload
}
