// Stand-in for Minecraft (sound.SoundEvent): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3414 {
    protected class_3414() {}
    public static class_3414 method_47908(class_2960 a0) { return null; }  // of
}
