// Stand-in for Minecraft (entity.projectile.PersistentProjectileEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1665 extends class_1676 {
    protected class_1665() {}
    public class_1799 method_54759() { return null; }  // getItemStack
}
