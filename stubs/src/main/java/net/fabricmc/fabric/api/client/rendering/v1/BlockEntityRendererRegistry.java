// Stand-in for Fabric API (BlockEntityRendererRegistry): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class BlockEntityRendererRegistry {
    protected BlockEntityRendererRegistry() {}
    public static <E extends class_2586> void register(class_2591<E> a0, class_5614<?> a1) {}
}
