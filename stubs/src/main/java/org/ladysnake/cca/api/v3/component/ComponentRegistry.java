// Stand-in for Cardinal Components (ComponentRegistry): a plain replacement written from the mod's calls; it is not that library.
package org.ladysnake.cca.api.v3.component;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class ComponentRegistry {
    protected ComponentRegistry() {}
    public static <C> org.ladysnake.cca.api.v3.component.ComponentKey<C> getOrCreate(class_2960 a0, Class<C> a1) { return null; }
}
