// Stand-in for Minecraft (screen.AnvilScreenHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1706 extends class_4861 {
    protected class_1706() {}
}
