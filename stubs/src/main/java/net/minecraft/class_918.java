// Stand-in for Minecraft (client.render.item.ItemRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_918 {
    protected class_918() {}
    public void method_23178(class_1799 a0, class_811 a1, int a2, int a3, class_4587 a4, class_4597 a5, class_1937 a6, int a7) {}  // renderItem
    public class_1087 method_4019(class_1799 a0, class_1937 a1, class_1309 a2, int a3) { return null; }  // getModel
}
