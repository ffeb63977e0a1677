// Stand-in for Minecraft (server.network.ServerPlayNetworkHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3244 implements class_5629 {
    protected class_3244() {}
    public void method_14363(double a0, double a1, double a2, float a3, float a4) {}  // requestTeleport
}
