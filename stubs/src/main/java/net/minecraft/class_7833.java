// Stand-in for Minecraft (util.math.RotationAxis): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_7833 {
    class_7833 field_40714 = null;  // POSITIVE_X
    class_7833 field_40716 = null;  // POSITIVE_Y
    class_7833 field_40718 = null;  // POSITIVE_Z
    default org.joml.Quaternionf rotationDegrees(float a0) { return null; }
}
