// Stand-in for Minecraft (client.render.LightmapTextureManager): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_765 {
    protected class_765() {}
    public void method_3315() {}  // disable
    public void method_3316() {}  // enable
}
