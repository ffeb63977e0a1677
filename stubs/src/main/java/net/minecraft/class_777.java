// Stand-in for Minecraft (client.render.model.BakedQuad): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_777 {
    protected class_777() {}
    public int[] method_3357() { return null; }  // getVertexData
}
