// Stand-in for Minecraft (client.render.BufferBuilder): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_287 implements class_4588 {
    protected class_287() {}
    public class_9801 method_60794() { return null; }  // endNullable
    public class_9801 method_60800() { return null; }  // end
}
