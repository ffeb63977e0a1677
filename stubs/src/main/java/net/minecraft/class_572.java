// Stand-in for Minecraft (client.render.entity.model.BipedEntityModel): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_572<T> extends class_583<T> {
    protected class_572() {}
    public class_630 field_3391;  // body
    public class_630 field_3394;  // hat
    public class_630 field_3398;  // head
    public void method_17087(class_1309 a0, float a1, float a2, float a3, float a4, float a5) {}  // setAngles
}
