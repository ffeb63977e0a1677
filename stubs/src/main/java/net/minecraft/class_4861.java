// Stand-in for Minecraft (screen.ForgingScreenHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_4861 extends class_1703 {
    protected class_4861() {}
    public void method_24928() {}  // updateResult
}
