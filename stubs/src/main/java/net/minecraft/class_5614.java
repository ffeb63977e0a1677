// Stand-in for Minecraft (client.render.block.entity.BlockEntityRendererFactory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

@FunctionalInterface
public interface class_5614<T> {
    /** create: the renderer for the block entity type this factory is bound to */
    class_827<T> method_32144(class_5615 ctx);

    public static class class_5615 {
        protected class_5615() {}
    }
}
