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
    public class_804(org.joml.Vector3f rotation, org.joml.Vector3f translation, org.joml.Vector3f scale) {
        this.field_4287 = rotation;
        this.field_4286 = translation;
        this.field_4285 = scale;
    }
    public static class_804 field_4284 = new class_804(new org.joml.Vector3f(), new org.joml.Vector3f(), new org.joml.Vector3f(1, 1, 1));  // IDENTITY
    public org.joml.Vector3f field_4285;  // scale
    public org.joml.Vector3f field_4286;  // translation
    public org.joml.Vector3f field_4287;  // rotation
    public void method_23075(boolean a0, class_4587 a1) {}  // apply
}
