// Stand-in for Minecraft (entity.projectile.thrown.ThrownEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1682 extends class_1676 {
    protected class_1682() {}
    public class_1682(class_1299<Object> a0, class_1937 a1) {}
}
