// Stand-in for Minecraft (client.gui.screen.ingame.HandledScreen): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_465<T> extends class_437 {
    protected class_465() {}
    public int field_25270;  // playerInventoryTitleY
    public int field_2779;  // backgroundHeight
    public int field_2792;  // backgroundWidth
    public class_465(class_1703 a0, class_1661 a1, class_2561 a2) {}
    public void method_2380(class_332 a0, int a1, int a2) {}  // drawMouseoverTooltip
    protected void method_2389(class_332 a0, float a1, int a2, int a3) {}  // drawBackground
}
