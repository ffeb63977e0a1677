// Stand-in for Minecraft (client.render.entity.feature.FeatureRendererContext): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_3883<T, U> {
    /** getModel */
    default U method_4038() { return null; }
}
