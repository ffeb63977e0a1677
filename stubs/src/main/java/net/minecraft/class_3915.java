// Stand-in for Minecraft (screen.Property): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3915 {
    protected class_3915() {}
    public void method_17404(int a0) {}  // set
}
