// Stand-in for Minecraft (client.render.Camera): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_4184 {
    protected class_4184() {}
    public class_243 method_19326() { return null; }  // getPos
    public org.joml.Quaternionf method_23767() { return null; }  // getRotation
}
