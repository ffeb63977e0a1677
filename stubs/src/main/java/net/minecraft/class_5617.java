// Stand-in for Minecraft (client.render.entity.EntityRendererFactory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    /** create: the renderer for the type this factory is bound to */
    class_897<T> method_32166(class_5618 ctx);

    public static class class_5618 {
        protected class_5618() {}
        public class_918 method_32168() { return null; }  // getItemRenderer
        public class_759 method_43338() { return null; }  // getHeldItemRenderer
    }
}
