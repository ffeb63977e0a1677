// Stand-in for Fabric API (FabricBlockEntityTypeBuilder): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class FabricBlockEntityTypeBuilder<T> {
    protected FabricBlockEntityTypeBuilder() {}
    @FunctionalInterface
    public interface Factory<T> {
        T create(class_2338 pos, class_2680 state);
    }
    public class_2591<T> build() { return null; }
    public static <T> net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder<T> create(net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder.Factory<T> a0, class_2248[] a1) { return null; }
}
