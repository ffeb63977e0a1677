// Stand-in for Fabric API (BlockRenderLayerMap): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface BlockRenderLayerMap {
    net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap INSTANCE = null;
    default void putBlock(class_2248 a0, class_1921 a1) {}
}
