// Stand-in for Minecraft (entity.damage.DamageSources): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_8109 {
    protected class_8109() {}
    public class_1282 method_48811(class_1297 a0, class_1297 a1) { return null; }  // thrown
}
