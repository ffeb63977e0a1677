// Stand-in for Minecraft (block.BlockEntityProvider): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_2343 {
    default class_2586 method_10123(class_2338 a0, class_2680 a1) { return null; }  // createBlockEntity
}
