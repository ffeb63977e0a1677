// Stand-in for Minecraft (item.ItemPlacementContext): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1750 extends class_1838 {
    protected class_1750() {}
    public class_1750(class_1657 a0, class_1268 a1, class_1799 a2, class_3965 a3) {}
    public class_1750(class_1838 a0) {}
    public boolean method_7716() { return false; }  // canPlace
    public boolean method_7717() { return false; }  // canReplaceExisting
}
