// Stand-in for Polymer (PolymerResourcePackUtils): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.resourcepack.api;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class PolymerResourcePackUtils {
    protected PolymerResourcePackUtils() {}
    public static eu.pb4.polymer.common.api.events.SimpleEvent<Consumer<eu.pb4.polymer.resourcepack.api.ResourcePackBuilder>> RESOURCE_PACK_CREATION_EVENT;
    public static eu.pb4.polymer.resourcepack.api.PolymerModelData requestModel(class_1792 a0, class_2960 a1) { return null; }
}
