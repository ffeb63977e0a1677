// Stand-in for Minecraft (component.type.ItemEnchantmentsComponent): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_9304 {
    protected class_9304() {}
    public Set method_57539() { return null; }  // getEnchantmentEntries
}
