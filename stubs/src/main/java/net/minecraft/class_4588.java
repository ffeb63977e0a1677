// Stand-in for Minecraft (client.render.VertexConsumer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_4588 {
    default class_4588 method_22912(float a0, float a1, float a2) { return null; }  // vertex
    default class_4588 method_22913(float a0, float a1) { return null; }  // texture
    default class_4588 method_22915(float a0, float a1, float a2, float a3) { return null; }  // color
    default class_4588 method_22918(org.joml.Matrix4f a0, float a1, float a2, float a3) { return null; }  // vertex
    default class_4588 method_39415(int a0) { return null; }  // color
    default class_4588 method_60803(int a0) { return null; }  // light
}
