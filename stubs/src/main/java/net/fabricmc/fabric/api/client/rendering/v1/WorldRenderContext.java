// Stand-in for Fabric API (WorldRenderContext): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface WorldRenderContext {
    default class_4184 camera() { return null; }
    default class_765 lightmapTextureManager() { return null; }
    default class_9779 tickCounter() { return null; }
    default class_638 world() { return null; }
    public interface BlockOutlineContext {
        default class_2680 blockState() { return null; }
    }
}
