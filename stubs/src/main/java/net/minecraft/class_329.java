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
    private static final class_2960 field_45323 = class_2960.method_60656("hud/armor_full");  // ARMOR_FULL_TEXTURE
    private static final class_2960 field_45322 = class_2960.method_60656("hud/armor_half");  // ARMOR_HALF_TEXTURE
    protected class_329() {}
    public void method_58478(class_332 a0, class_1657 a1, int a2, int a3, int a4, int a5) {}  // renderArmor
}
