// Stand-in for Minecraft (client.sound.SoundLoader): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_4237 {
    protected class_4237() {}
    public CompletableFuture method_19744(class_2960 a0, boolean a1) { return null; }  // loadStreamed
}
