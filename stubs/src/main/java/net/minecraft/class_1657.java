// Stand-in for Minecraft (entity.player.PlayerEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1657 extends class_1309 {
    protected class_1657() {}

    protected class_1657(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
    public class_1723 field_7498;  // playerScreenHandler
    public class_1703 field_7512;  // currentScreenHandler
    public OptionalInt method_17355(class_3908 a0) { return null; }  // openHandledScreen
    public boolean method_21823() { return false; }  // shouldCancelInteraction
    public boolean method_23668() { return false; }  // checkFallFlying
    public class_1661 method_31548() { return null; }  // getInventory
    public class_1656 method_31549() { return null; }  // getAbilities
    public void method_7255(int a0) {}  // addExperience
    public class_1730 method_7274() { return null; }  // getEnderChestInventory
    public boolean method_7337() { return false; }  // isCreative
    public void method_7346() {}  // closeHandledScreen
    public void method_7353(class_2561 a0, boolean a1) {}  // sendMessage
    public class_1796 method_7357() { return null; }  // getItemCooldownManager
}
