// Stand-in for Minecraft (screen.GenericContainerScreenHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1707 extends class_1703 {
    protected class_1707() {}
    public class_1707(class_3917 a0, int a1, class_1661 a2, class_1263 a3, int a4) {}
    public static class_1707 method_19245(int a0, class_1661 a1, class_1263 a2) { return null; }  // createGeneric9x3
}
