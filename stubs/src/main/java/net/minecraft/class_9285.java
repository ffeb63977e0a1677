// Stand-in for Minecraft (component.type.AttributeModifiersComponent): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_9285 {
    protected class_9285() {}
    public static class_9285.class_9286 method_57480() { return null; }  // builder
    public static class class_9286 {
        protected class_9286() {}
        public class_9285 method_57486() { return null; }  // build
        public class_9285.class_9286 method_57487(class_6880 a0, class_1322 a1, class_9274 a2) { return null; }  // add
    }
}
