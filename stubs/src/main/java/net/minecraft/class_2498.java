// Stand-in for Minecraft (sound.BlockSoundGroup): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2498 {
    protected class_2498() {}
    public static class_2498 field_11547;  // WOOD
    public float method_10597() { return 0f; }  // getVolume
    public class_3414 method_10598() { return null; }  // getPlaceSound
    public float method_10599() { return 0f; }  // getPitch
}
