// Stand-in for Minecraft (entity.LimbAnimator): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_8080 {
    private float speed;

    public class_8080() {}
    public float method_48566() { return speed; }  // getSpeed
    public void method_48567(float speed) { this.speed = speed; }  // setSpeed
}
