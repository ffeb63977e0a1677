// Stand-in for Minecraft (entity.Entity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 implements class_9221, class_1275, class_5568 {
    private static int nextId;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private class_1299<?> type;
    private double x, y, z;
    private float yaw, pitch;
    private boolean removed;

    protected class_1297() {}

    /** getBoundingBox: the entity's size around its feet (0.6 by 1.8 unless the entity says otherwise) */
    public class_238 method_5829() {
        float w = getWidth() / 2f;
        return new class_238(x - w, y, z - w, x + w, y + getHeight(), z + w);
    }

    protected float getWidth() {
        return 0.6f;
    }

    protected float getHeight() {
        return 1.8f;
    }

    public int method_5628() { return id; }  // getId
    public UUID method_5667() { return uuid; }  // getUuid
    public void method_5826(UUID uuid) { this.uuid = uuid; }  // setUuid
    public class_1299<?> method_5864() { return type; }  // getType
    public boolean field_5960;  // noClip
    public double field_5969;  // prevZ
    public double field_5971;  // lastRenderY
    public class_5819 field_5974;  // random
    public float field_5982;  // prevYaw
    public double field_5989;  // lastRenderZ
    public float field_6004;  // prevPitch
    public int field_6012;  // age
    public double field_6014;  // prevX
    public double field_6036;  // prevY
    public double field_6038;  // lastRenderX
    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }
    public class_243 method_17835(class_243 a0) { return null; }  // adjustMovementForCollisions
    public boolean method_18276() { return false; }  // isInSneakingPose
    public class_4050 method_18376() { return null; }  // getPose
    public class_243 method_18796(class_243 a0, class_1313 a1) { return null; }  // adjustMovementForSneaking
    public class_243 method_18798() { return null; }  // getVelocity
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }  // getPos
    public void method_20803(int a0) {}  // setFireTicks
    public class_2561 method_23315() { return null; }  // getDefaultName
    public double method_23317() {
        return x;
    }  // getX
    public double method_23318() {
        return y;
    }  // getY
    public double method_23320() { return 0d; }  // getEyeY
    public double method_23321() {
        return z;
    }  // getZ
    public class_243 method_24829(class_1309 a0) { return null; }  // updatePassengerForDismount
    public boolean method_30948() { return false; }  // isCollidable
    public void method_31472() {
        removed = true;
    }  // discard
    public boolean method_31481() {
        return removed;
    }  // isRemoved
    public class_238 method_33332() { return null; }  // calculateBoundingBox
    public void method_33574(class_243 a0) {
        method_5814(a0.field_1352, a0.field_1351, a0.field_1350);
    }  // setPosition
    public float method_36454() {
        return yaw;
    }  // getYaw
    public float method_36455() {
        return pitch;
    }  // getPitch
    public void method_36456(float a0) {
        this.yaw = a0;
    }  // setYaw
    public void method_36457(float a0) {
        this.pitch = a0;
    }  // setPitch
    public class_1937 method_37908() {
        return world;
    }  // getWorld
    public class_8109 method_48923() { return null; }  // getDamageSources
    public boolean method_5624() { return false; }  // isSprinting
    public void method_5639(float a0) {}  // setOnFireFor
    public boolean method_5643(class_1282 a0, float a1) { return false; }  // damage
    public void method_5652(class_2487 a0) {}  // writeCustomDataToNbt
    public class_5455 method_56673() {  // getRegistryManager
        return class_5455.EMPTY;
    }
    public class_2168 method_5671() { return null; }  // getCommandSource
    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }  // getServer
    public List method_5685() { return null; }  // getPassengerList
    public class_1269 method_5688(class_1657 a0, class_1268 a1) { return null; }  // interact
    public void method_5693(class_2945.class_9222 a0) {}  // initDataTracker
    public float method_5695(float a0) { return 0f; }  // getPitch
    public float method_5705(float a0) { return 0f; }  // getYaw
    public double method_5707(class_243 a0) { return 0d; }  // squaredDistanceTo
    public boolean method_5715() { return false; }  // isSneaking
    public void method_5728(boolean a0) {}  // setSprinting
    public class_2350 method_5735() { return null; }  // getHorizontalFacing
    public class_239 method_5745(double a0, float a1, boolean a2) { return null; }  // raycast
    public void method_5749(class_2487 a0) {}  // readCustomDataFromNbt
    public void method_5762(double a0, double a1, double a2) {}  // addVelocity
    public boolean method_5765() { return false; }  // hasVehicle
    public void method_5773() {}  // tick
    public class_1542 method_5775(class_1799 a0) { return null; }  // dropStack
    public boolean method_5782() { return false; }  // hasPassengers
    public void method_5783(class_3414 a0, float a1, float a2) {}  // playSound
    public boolean method_5794(class_1297 a0) { return false; }  // isConnectedThroughVehicle
    public boolean method_5799() { return false; }  // isTouchingWater
    public boolean method_5804(class_1297 a0) { return false; }  // startRiding
    public boolean method_5805() {
        return !removed;
    }  // isAlive
    public boolean method_5809() { return false; }  // isOnFire
    public void method_5814(double a0, double a1, double a2) {
        this.x = a0;
        this.y = a1;
        this.z = a2;
    }  // setPosition
    public class_2350 method_58149() { return null; }  // getFacing
    public boolean method_5818(class_1297 a0) { return false; }  // canAddPassenger
    public class_243 method_5828(float a0) { return null; }  // getRotationVec
    public class_243 method_5836(float a0) { return null; }  // getCameraPosVec
    public class_2945 method_5841() { return null; }  // getDataTracker
    public void method_5847(float a0) {}  // setHeadYaw
    public void method_5857(class_238 a0) {}  // setBoundingBox
    public boolean method_5863() { return false; }  // canHit
    public void method_5865(class_1297 a0, class_1297.class_4738 a1) {}  // updatePassengerPosition
    public boolean method_5869() { return false; }  // isSubmergedInWater
    public boolean method_5873(class_1297 a0, boolean a1) { return false; }  // startRiding
    public void method_5875(boolean a0) {}  // setNoGravity
    public boolean method_7325() { return false; }  // isSpectator
    public double method_7490() { return 0d; }  // getGravity
    public interface class_4738 {
        default void accept(class_1297 a0, double a1, double a2, double a3) {}
    }
}
