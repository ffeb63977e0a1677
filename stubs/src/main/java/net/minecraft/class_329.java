// Stand-in for Minecraft (client.gui.hud.InGameHud): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_329 {
    protected class_329() {}
    public void method_58478(class_332 a0, class_1657 a1, int a2, int a3, int a4, int a5) {}  // renderArmor
}
