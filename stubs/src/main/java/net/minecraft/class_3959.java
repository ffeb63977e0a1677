// Stand-in for Minecraft (world.RaycastContext): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3959 {
    protected class_3959() {}
    public enum class_242 {
        field_1345;
    }
}
