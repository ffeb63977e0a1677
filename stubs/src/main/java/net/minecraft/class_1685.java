// Stand-in for Minecraft (entity.projectile.TridentEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1685 extends class_1665 {
    protected class_1685() {}
    public class_1685(class_1937 a0, class_1309 a1, class_1799 a2) {}
}
