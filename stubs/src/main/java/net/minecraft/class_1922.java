// Stand-in for Minecraft (world.BlockView): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_1922 {
    default class_3610 method_8316(class_2338 a0) { return null; }  // getFluidState
    default class_2680 method_8320(class_2338 a0) { return null; }  // getBlockState
    default class_2586 method_8321(class_2338 a0) { return null; }  // getBlockEntity
}
