// Stand-in for Minecraft (component.ComponentHolder): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_9322 {
    default Object method_57824(class_9331 a0) { return null; }  // get
    default Object method_57825(class_9331 a0, Object a1) { return null; }  // getOrDefault
}
