// Stand-in for Minecraft (inventory.SimpleInventory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1277 implements class_1263 {
    protected class_1277() {}
    public class_1277(Integer a0) {}
    public class_1277(int a0) {}
}
