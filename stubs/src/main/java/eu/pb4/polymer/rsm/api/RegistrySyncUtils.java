// Stand-in for Polymer (RegistrySyncUtils): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.rsm.api;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class RegistrySyncUtils {
    protected RegistrySyncUtils() {}
    public static <T> void setServerEntry(class_2378<T> a0, T a1) {}
}
