// Stand-in for Minecraft (world.event.GameEvent): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_5712 {
    protected class_5712() {}
    public static class_6880<class_5712> field_28164;  // BLOCK_CHANGE?
    public static class class_7397 {
        protected class_7397() {}
        public static class_5712.class_7397 method_43286(class_1297 a0, class_2680 a1) { return null; }  // of
    }
}
