// Stand-in for Minecraft (item.ItemUsageContext): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1838 {
    protected class_1838() {}
    public class_1268 method_20287() { return null; }  // getHand
    public class_1657 method_8036() { return null; }  // getPlayer
    public class_2338 method_8037() { return null; }  // getBlockPos
    public class_2350 method_8038() { return null; }  // getSide
    public class_1799 method_8041() { return null; }  // getStack
    public class_2350 method_8042() { return null; }  // getHorizontalPlayerFacing
    public class_1937 method_8045() { return null; }  // getWorld
}
