// Stand-in for Minecraft (entity.player.ItemCooldownManager): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1796 {
    protected class_1796() {}
    public boolean method_7904(class_1792 a0) { return false; }  // isCoolingDown
    public void method_7906(class_1792 a0, int a1) {}  // set
}
