// Stand-in for Minecraft (client.render.Tessellator): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_289 {
    protected class_289() {}
    public static class_289 method_1348() { return null; }  // getInstance
    public class_287 method_60827(class_293.class_5596 a0, class_293 a1) { return null; }  // begin
}
