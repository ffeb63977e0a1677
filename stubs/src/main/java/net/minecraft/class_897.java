// Stand-in for Minecraft (client.render.entity.EntityRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_897<T extends class_1297> {
    protected class_897() {}
    public float field_4673;  // shadowRadius
    public class_897(class_5617.class_5618 a0) {}
    protected int method_24087(T a0, class_2338 a1) { return 0; }  // getBlockLight
    protected int method_27950(T a0, class_2338 a1) { return 0; }  // getSkyLight
    public class_2960 method_3931(T a0) { return null; }  // getTexture
    public void method_3936(T a0, float a1, float a2, class_4587 a3, class_4597 a4, int a5) {}  // render
}
