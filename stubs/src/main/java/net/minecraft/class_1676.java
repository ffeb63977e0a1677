// Stand-in for Minecraft (entity.projectile.ProjectileEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1676 extends class_1297 implements class_8046 {
    protected class_1676() {}
    public void method_24919(class_1297 a0, float a1, float a2, float a3, float a4, float a5) {}  // setVelocity
    public void method_7432(class_1297 a0) {}  // setOwner
    public void method_7454(class_3966 a0) {}  // onEntityHit
    public void method_7488(class_239 a0) {}  // onCollision
}
