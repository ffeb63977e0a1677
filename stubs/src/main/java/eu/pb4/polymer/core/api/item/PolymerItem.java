// Stand-in for Polymer (PolymerItem): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.core.api.item;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface PolymerItem {
    default int getPolymerCustomModelData(class_1799 a0, class_3222 a1) { return 0; }
    class_1792 getPolymerItem(class_1799 a0, class_3222 a1);
}
