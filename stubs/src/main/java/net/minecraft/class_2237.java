// Stand-in for Minecraft (block.BlockWithEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_2237 extends class_2248 implements class_2343 {
    protected class_2237() {}
    public class_2237(class_4970.class_2251 a0) {}
}
