// Stand-in for Minecraft (entity.LivingEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1309 extends class_1297 {
    protected class_1309() {}

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
    public class_8080 field_42108;  // limbAnimator
    public Optional method_18398() { return null; }  // getSleepingPosition
    public void method_23667(class_1268 a0, boolean a1) {}  // swingHand
    public class_238 method_24833(class_4050 a0) { return null; }  // getBoundingBox
    public boolean method_26319(class_3610 a0) { return false; }  // canWalkOnFluid
    public double method_45325(class_6880 a0) { return 0d; }  // getAttributeValue
    public void method_5673(class_1304 a0, class_1799 a1) {}  // equipStack
    public class_1799 method_5998(class_1268 a0) { return null; }  // getStackInHand
    public void method_6007() {}  // tickMovement
    public void method_6019(class_1268 a0) {}  // setCurrentHand
    public int method_6028() { return 0; }  // getHandSwingDuration
    public class_1799 method_6047() { return null; }  // getMainHandStack
    public void method_6053() {}  // tickFallFlying
    public int method_6096() { return 0; }  // getArmor
    public boolean method_6113() { return false; }  // isSleeping
    public class_1799 method_6118(class_1304 a0) { return null; }  // getEquippedStack
    public void method_6122(class_1268 a0, class_1799 a1) {}  // setStackInHand
    public boolean method_6128() { return false; }  // isFallFlying
}
