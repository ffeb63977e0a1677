// Stand-in for Minecraft (entity.projectile.ProjectileUtil): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1675 {
    protected class_1675() {}
    public static class_3966 method_18077(class_1937 a0, class_1297 a1, class_243 a2, class_243 a3, class_238 a4, Predicate a5) { return null; }  // getEntityCollision
}
