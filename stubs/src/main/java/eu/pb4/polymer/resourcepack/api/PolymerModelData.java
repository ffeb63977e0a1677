// Stand-in for Polymer (PolymerModelData): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.resourcepack.api;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface PolymerModelData {
    default int value() { return 0; }
}
