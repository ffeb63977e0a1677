// Stand-in for Minecraft (screen.ScreenHandlerFactory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_1270 {
    default class_1703 createMenu(int a0, class_1661 a1, class_1657 a2) { return null; }
}
