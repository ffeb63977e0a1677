// Stand-in for Minecraft (client.render.VertexFormats): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_290 {
    protected class_290() {}
    public static class_293 field_1576;  // POSITION_COLOR
    public static class_293 field_1584;  // POSITION_TEXTURE_COLOR_LIGHT
}
