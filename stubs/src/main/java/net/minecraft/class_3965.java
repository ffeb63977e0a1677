// Stand-in for Minecraft (util.hit.BlockHitResult): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3965 extends class_239 {
    protected class_3965() {}
    public class_3965(class_243 a0, class_2350 a1, class_2338 a2, boolean a3) {}
    public class_2338 method_17777() { return null; }  // getBlockPos
    public class_3965 method_29328(class_2338 a0) { return null; }  // withBlockPos
}
