// Stand-in for Minecraft (block.AbstractBlock): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_4970 {
    protected class_4970() {}
    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }
    public boolean field_23159;  // collidable
    public com.mojang.serialization.MapCodec method_53969() { return null; }  // getCodec
    public static com.mojang.serialization.MapCodec method_54094(Function a0) { return null; }  // createCodec
    public class_9062 method_55765(class_1799 a0, class_2680 a1, class_1937 a2, class_2338 a3, class_1657 a4, class_1268 a5, class_3965 a6) { return null; }  // onUseWithItem
    public class_1269 method_55766(class_2680 a0, class_1937 a1, class_2338 a2, class_1657 a3, class_3965 a4) { return null; }  // onUse
    public class_1792 method_8389() { return null; }  // asItem
    public class_265 method_9530(class_2680 a0, class_1922 a1, class_2338 a2, class_3726 a3) { return null; }  // getOutlineShape
    public void method_9536(class_2680 a0, class_1937 a1, class_2338 a2, class_2680 a3, boolean a4) {}  // onStateReplaced
    public void method_9548(class_2680 a0, class_1937 a1, class_2338 a2, class_1297 a3) {}  // onEntityCollision
    public class_265 method_9549(class_2680 a0, class_1922 a1, class_2338 a2, class_3726 a3) { return null; }  // getCollisionShape
    public class_2680 method_9559(class_2680 a0, class_2350 a1, class_2680 a2, class_1936 a3, class_2338 a4, class_2338 a5) { return null; }  // getStateForNeighborUpdate
    public class_265 method_9571(class_2680 a0, class_1922 a1, class_2338 a2) { return null; }  // getCullingShape
    public float method_9575(class_2680 a0, class_1922 a1, class_2338 a2) { return 0f; }  // getAmbientOcclusionLightLevel
    public void method_9588(class_2680 a0, class_3218 a1, class_2338 a2, class_5819 a3) {}  // scheduledTick
    public class_2464 method_9604(class_2680 a0) { return null; }  // getRenderType
    public boolean method_9616(class_2680 a0, class_1750 a1) { return false; }  // canReplace
    public static class class_2251 {
        protected class_2251() {}
        public class_4970.class_2251 method_22488() { return null; }  // nonOpaque
        public class_4970.class_2251 method_26236(class_4970.class_4973 a0) { return null; }  // solidBlock
        public class_4970.class_2251 method_26243(class_4970.class_4973 a0) { return null; }  // suffocates
        public class_4970.class_2251 method_26245(class_4970.class_4973 a0) { return null; }  // blockVision
        public class_4970.class_2251 method_42327() { return null; }  // dropsNothing
        public class_4970.class_2251 method_9626(class_2498 a0) { return null; }  // sounds
        public class_4970.class_2251 method_9632(float a0) { return null; }  // strength
        public static class_4970.class_2251 method_9637() { return null; }  // create
    }
    public static abstract class class_4971 extends class_2688 {
        protected class_4971() {}
        public boolean method_26166(class_1750 a0) { return false; }  // canReplace
        public boolean method_26184(class_4538 a0, class_2338 a1) { return false; }  // canPlaceAt
        public class_2248 method_26204() { return null; }  // getBlock
        public boolean method_26215() { return false; }  // isAir
        public class_265 method_26218(class_1922 a0, class_2338 a1) { return null; }  // getOutlineShape
        public class_265 method_26220(class_1922 a0, class_2338 a1) { return null; }  // getCollisionShape
        public class_2498 method_26231() { return null; }  // getSoundGroup
        public boolean method_27852(class_2248 a0) { return false; }  // isOf
        public boolean method_31709() { return false; }  // hasBlockEntity
        public boolean method_45474() { return false; }  // isReplaceable
        public class_1269 method_55781(class_1937 a0, class_1657 a1, class_3965 a2) { return null; }  // onUse
    }
}
