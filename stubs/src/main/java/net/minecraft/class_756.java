// Stand-in for Minecraft (client.render.item.BuiltinModelItemRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_756 implements class_4013 {
    protected class_756() {}
}
