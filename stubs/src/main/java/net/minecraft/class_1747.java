// Stand-in for Minecraft (item.BlockItem): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1747 extends class_1792 {
    protected class_1747() {}
    public class_1747(class_2248 a0, class_1792.class_1793 a1) {}
    public boolean method_7708(class_1750 a0, class_2680 a1) { return false; }  // place
    public class_2248 method_7711() { return null; }  // getBlock
    public class_1269 method_7712(class_1750 a0) { return null; }  // place
}
