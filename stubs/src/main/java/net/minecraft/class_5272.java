// Stand-in for Minecraft (client.item.ModelPredicateProviderRegistry): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_5272 {
    protected class_5272() {}
    public static class_6395 method_27881(class_2960 a0, class_6395 a1) { return null; }  // register
}
