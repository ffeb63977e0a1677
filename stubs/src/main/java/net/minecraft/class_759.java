// Stand-in for Minecraft (client.render.item.HeldItemRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_759 {
    protected class_759() {}
    public void method_3233(class_1309 a0, class_1799 a1, class_811 a2, boolean a3, class_4587 a4, class_4597 a5, int a6) {}  // renderItem
}
