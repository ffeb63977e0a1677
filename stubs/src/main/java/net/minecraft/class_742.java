// Stand-in for Minecraft (client.network.AbstractClientPlayerEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_742 extends class_1657 {
    protected class_742() {}

    protected class_742(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
