// Stand-in for Minecraft (client.option.KeyBinding): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_304 {
    protected class_304() {}
    public class_304(String a0, class_3675.class_307 a1, int a2, String a3) {}
    public boolean method_1434() { return false; }  // isPressed
    public boolean method_1436() { return false; }  // wasPressed
}
