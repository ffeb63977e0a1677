// Stand-in for Minecraft (block.entity.BeaconBlockEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2580 extends class_2586 implements class_3908, class_1275 {
    protected class_2580() {}
    public void method_16896(class_1937 a0, class_2338 a1, class_2680 a2, class_2580 a3) {}  // tick
}
