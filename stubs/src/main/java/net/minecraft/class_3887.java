// Stand-in for Minecraft (client.render.entity.feature.FeatureRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_3887<T, U> {
    private class_3883<T, U> context;

    protected class_3887() {}
    public class_3887(class_3883<T, U> context) { this.context = context; }
    /** getContextModel: the model of the renderer this layer belongs to */
    public U method_17165() { return context == null ? null : context.method_4038(); }
    public void method_4199(class_4587 a0, class_4597 a1, int a2, T a3, float a4, float a5, float a6, float a7, float a8, float a9) {}  // render
}
