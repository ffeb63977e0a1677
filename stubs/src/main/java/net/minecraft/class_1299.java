// Stand-in for Minecraft (entity.EntityType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1299<T> {
    /** The player entity type (host side). */
    public static final class_1299<class_1657> PLAYER = new class_1299<>();

    protected class_1299() {}
    @FunctionalInterface
    public interface class_4049<T> {
        T create(class_1299<T> type, class_1937 world);
    }
    public static class_1299<class_1685> field_6127;  // TRIDENT
    public static class class_1300 {
        protected class_1300() {}
        public class_1299.class_1300 method_17687(float a0, float a1) { return null; }  // dimensions
        public class_1299.class_1300 method_27299(int a0) { return null; }  // maxTrackingRange
        public class_1299.class_1300 method_27300(int a0) { return null; }  // trackingTickInterval
        public class_1299.class_1300 method_5901() { return null; }  // disableSummon
        public static class_1299.class_1300 method_5903(class_1299.class_4049 a0, class_1311 a1) { return null; }  // create
        public class_1299.class_1300 method_5904() { return null; }  // disableSaving
        public class_1299 method_5905(String a0) { return null; }  // build
    }
}
