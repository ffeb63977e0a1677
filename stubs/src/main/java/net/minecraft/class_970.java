// Stand-in for Minecraft (client.render.entity.feature.ArmorFeatureRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_970 extends class_3887 {
    protected class_970() {}
    public void method_4169(class_4587 a0, class_4597 a1, class_1309 a2, class_1304 a3, int a4, class_572 a5) {}  // renderArmor
}
