// Stand-in for Minecraft (client.render.block.entity.BlockEntityRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_827<T> {
    default boolean method_3563(T a0) { return false; }  // rendersOutsideBoundingBox
    void method_3569(T a0, float a1, class_4587 a2, class_4597 a3, int a4, int a5);  // render
}
