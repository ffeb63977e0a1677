// Stand-in for Fabric API (EntityRendererRegistry): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class EntityRendererRegistry {
    protected EntityRendererRegistry() {}
    public static <E extends class_1297> void register(class_1299<E> a0, class_5617<E> a1) {}
}
