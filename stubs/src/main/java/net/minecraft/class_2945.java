// Stand-in for Minecraft (entity.data.DataTracker): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2945 {
    protected class_2945() {}
    public void method_12778(class_2940 a0, Object a1) {}  // set
    public Object method_12789(class_2940 a0) { return null; }  // get
    public static class_2940 method_12791(Class a0, class_2941 a1) { return null; }  // registerData
    public static class class_9222 {
        protected class_9222() {}
        public class_2945.class_9222 method_56912(class_2940 a0, Object a1) { return null; }  // add
    }
}
