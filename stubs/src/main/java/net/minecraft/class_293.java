// Stand-in for Minecraft (client.render.VertexFormat): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_293 {
    protected class_293() {}
    public enum class_5596 {
        field_27380, field_27381, field_27382;
    }
}
