// Stand-in for Minecraft (client.render.RenderTickCounter): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_9779 {
    default float method_60637(boolean a0) { return 0f; }  // getTickDelta
}
