// Stand-in for Minecraft (item.MaceItem): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_9362 extends class_1792 {
    protected class_9362() {}
    public class_9362(class_1792.class_1793 a0) {}
}
