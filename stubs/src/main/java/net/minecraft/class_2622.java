// Stand-in for Minecraft (network.packet.s2c.play.BlockEntityUpdateS2CPacket): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2622 implements class_2596 {
    protected class_2622() {}
    public static class_2622 method_38585(class_2586 a0) { return null; }  // create
}
