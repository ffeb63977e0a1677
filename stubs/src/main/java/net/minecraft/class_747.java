// Stand-in for Minecraft (screen.SimpleNamedScreenHandlerFactory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_747 implements class_3908 {
    protected class_747() {}
    public class_747(class_1270 a0, class_2561 a1) {}
}
