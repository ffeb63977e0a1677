// Stand-in for Minecraft (client.render.OverlayTexture): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_4608 {
    protected class_4608() {}
    public static int field_21444;  // DEFAULT_UV
}
