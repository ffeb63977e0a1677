// Stand-in for Minecraft (item.ItemGroup): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1761 {
    protected class_1761() {}
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_1761.class_8128 displayContext, class_1761.class_7704 entries);
    }
    public static class class_8128 {
    }
    public interface class_7704 {
        default void method_45421(class_1935 a0) {}  // add
    }
    public static class class_7913 {
        protected class_7913() {}
        public class_1761.class_7913 method_47317(class_1761.class_7914 a0) { return null; }  // entries
        public class_1761.class_7913 method_47320(Supplier a0) { return null; }  // icon
        public class_1761.class_7913 method_47321(class_2561 a0) { return null; }  // displayName
        public class_1761 method_47324() { return null; }  // build
    }
}
