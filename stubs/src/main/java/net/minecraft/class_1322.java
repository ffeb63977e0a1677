// Stand-in for Minecraft (entity.attribute.EntityAttributeModifier): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1322 {
    protected class_1322() {}
    public class_1322(class_2960 a0, float a1, class_1322.class_1323 a2) {}
    public class_1322(class_2960 a0, double a1, class_1322.class_1323 a2) {}
    public enum class_1323 {
        field_6328;
    }
}
