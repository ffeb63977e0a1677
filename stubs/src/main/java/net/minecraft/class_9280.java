// Stand-in for Minecraft (component.type.CustomModelDataComponent): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_9280 {
    protected class_9280() {}
    public int comp_2382() { return 0; }  // value
}
