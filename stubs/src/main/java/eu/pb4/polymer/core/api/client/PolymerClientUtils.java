// Stand-in for Polymer (PolymerClientUtils): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.core.api.client;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class PolymerClientUtils {
    protected PolymerClientUtils() {}
    public static eu.pb4.polymer.common.api.events.SimpleEvent<BiConsumer<class_2338, eu.pb4.polymer.core.api.client.ClientPolymerBlock.State>> ON_BLOCK_UPDATE = new eu.pb4.polymer.common.api.events.SimpleEvent<>();
}
