// Stand-in for Fabric API (KeyBindingHelper): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class KeyBindingHelper {
    protected KeyBindingHelper() {}
    public static class_3675.class_306 getBoundKeyOf(class_304 a0) { return null; }
    public static class_304 registerKeyBinding(class_304 a0) { return null; }
}
