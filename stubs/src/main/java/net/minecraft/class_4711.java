// Stand-in for Minecraft (advancement.criterion.ItemCriterion): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_4711 {
    protected class_4711() {}
    public void method_23889(class_3222 a0, class_2338 a1, class_1799 a2) {}  // trigger
}
