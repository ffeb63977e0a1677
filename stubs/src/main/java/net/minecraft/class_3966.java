// Stand-in for Minecraft (util.hit.EntityHitResult): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3966 extends class_239 {
    protected class_3966() {}
    public class_1297 method_17782() { return null; }  // getEntity
}
