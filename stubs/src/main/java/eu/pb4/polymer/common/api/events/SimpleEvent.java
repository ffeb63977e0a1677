// Stand-in for Polymer (SimpleEvent): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.common.api.events;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class SimpleEvent<T> {
    protected SimpleEvent() {}
    public void register(T a0) {}
}
