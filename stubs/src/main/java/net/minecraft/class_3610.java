// Stand-in for Minecraft (fluid.FluidState): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3610 extends class_2688 {
    protected class_3610() {}
    public boolean method_15767(class_6862 a0) { return false; }  // isIn
    public boolean method_15771() { return false; }  // isStill
}
