// Stand-in for Minecraft (client.util.Window): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1041 {
    protected class_1041() {}
    public long method_4490() { return 0; }  // getHandle
}
