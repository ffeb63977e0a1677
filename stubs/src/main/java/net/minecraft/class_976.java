// Stand-in for Minecraft (client.render.entity.feature.HeadFeatureRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_976 extends class_3887 {
    protected class_976() {}
    public static void method_32798(class_4587 a0, boolean a1) {}  // translate
}
