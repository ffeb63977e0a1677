// Stand-in for Minecraft (screen.ScreenHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1703 {
    protected class_1703() {}
    public class_2371 field_7761;  // slots
    public class_1703(class_3917 a0, int a1) {}
    public void method_7593(int a0, int a1, class_1713 a2, class_1657 a3) {}  // onSlotClick
    public void method_7595(class_1657 a0) {}  // onClosed
    public boolean method_7597(class_1657 a0) { return false; }  // canUse
    public class_1799 method_7601(class_1657 a0, int a1) { return null; }  // quickMove
    public class_1735 method_7611(int a0) { return null; }  // getSlot
    public boolean method_7616(class_1799 a0, int a1, int a2, boolean a3) { return false; }  // insertItem
    public class_1735 method_7621(class_1735 a0) { return null; }  // addSlot
}
