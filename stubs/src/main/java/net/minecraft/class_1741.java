// Stand-in for Minecraft (item.ArmorMaterial): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1741 {
    protected class_1741() {}
    public class_1741(Map<class_1738.class_8051, Integer> a0, int a1, class_3414 a2, Object a3, Object a4, float a5, float a6) {}
}
