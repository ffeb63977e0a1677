// Stand-in for Minecraft (entity.decoration.ItemFrameEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1533 {
    protected class_1533() {}
    public class_1799 method_6940() { return null; }  // getHeldItemStack
}
