// Stand-in for Minecraft (client.gui.screen.Screen): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_437 implements class_364, class_4068 {
    protected class_437() {}
    public int field_22789;  // width
    public int field_22790;  // height
    public class_327 field_22793;  // textRenderer
    public class_437(class_2561 a0) {}
    public void method_25393() {}  // tick
    public void method_25419() {}  // close
    public void method_25420(class_332 a0, int a1, int a2, float a3) {}  // renderBackground
    public boolean method_25421() { return false; }  // shouldPause
    public boolean method_25422() { return false; }  // shouldCloseOnEsc
    protected void method_25426() {}  // init
    public void method_25432() {}  // removed
}
