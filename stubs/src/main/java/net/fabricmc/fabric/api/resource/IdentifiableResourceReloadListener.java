// Stand-in for Fabric API (IdentifiableResourceReloadListener): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.resource;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface IdentifiableResourceReloadListener {
    class_2960 getFabricId();
}
