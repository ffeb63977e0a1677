// Stand-in for Minecraft (com.mojang.blaze3d.systems.RenderSystem): a plain replacement written from the mod's calls; it is not that library.
package com.mojang.blaze3d.systems;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class RenderSystem {
    protected RenderSystem() {}
    public static void defaultBlendFunc() {}
    public static void depthMask(boolean a0) {}
    public static void disableBlend() {}
    public static void disableCull() {}
    public static void enableBlend() {}
    public static void enableCull() {}
    public static void setShader(Supplier<class_5944> a0) {}
    public static void setShaderTexture(int a0, class_2960 a1) {}
}
