// Stand-in for Minecraft (client.render.GameRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_757 {
    private final class_4184 camera = new class_4184();

    public class_757() {}
    public class_4184 method_19418() { return camera; }  // getCamera
    public static class_5944 method_34540() { return null; }  // getPositionColorProgram
    public static class_5944 method_34546() { return null; }  // getParticleProgram
}
