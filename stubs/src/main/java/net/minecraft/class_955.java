// Stand-in for Minecraft (client.render.entity.TridentEntityRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_955 extends class_897 {
    protected class_955() {}
    public class_955(class_5617.class_5618 a0) {}
    public void method_4133(class_1685 a0, float a1, float a2, class_4587 a3, class_4597 a4, int a5) {}  // render
}
