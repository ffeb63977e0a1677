// Stand-in for Fabric API (ResourceManagerHelper): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.resource;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface ResourceManagerHelper {
    static net.fabricmc.fabric.api.resource.ResourceManagerHelper get(class_3264 a0) { return null; }
    default void registerReloadListener(net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener a0) {}
}
