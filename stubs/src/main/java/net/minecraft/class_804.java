// Stand-in for Minecraft (client.render.model.json.Transformation): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_804 {
    protected class_804() {}
    public static class_804 field_4284;  // IDENTITY
    public org.joml.Vector3f field_4286;  // translation
    public org.joml.Vector3f field_4287;  // rotation
    public void method_23075(boolean a0, class_4587 a1) {}  // apply
}
