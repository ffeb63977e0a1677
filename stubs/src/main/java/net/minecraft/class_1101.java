// Stand-in for Minecraft (client.sound.MovingSoundInstance): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1101 extends class_1102 {
    protected class_1101() {}
    public class_1101(class_3414 a0, class_3419 a1, class_5819 a2) {}
    public void method_24876() {}  // setDone
}
