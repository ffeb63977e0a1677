// Stand-in for Minecraft (client.gui.DrawContext): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_332 {
    protected class_332() {}
    public void method_25294(int a0, int a1, int a2, int a3, int a4) {}  // fill
    public void method_25302(class_2960 a0, int a1, int a2, int a3, int a4, int a5, int a6) {}  // drawTexture
    public void method_27534(class_327 a0, class_2561 a1, int a2, int a3, int a4) {}  // drawCenteredTextWithShadow
    public int method_51421() { return 0; }  // getScaledWindowWidth
    public void method_51422(float a0, float a1, float a2, float a3) {}  // setShaderColor
    public int method_51443() { return 0; }  // getScaledWindowHeight
    public class_4587 method_51448() { return null; }  // getMatrices
    public void method_52706(class_2960 a0, int a1, int a2, int a3, int a4) {}  // drawGuiTexture
}
