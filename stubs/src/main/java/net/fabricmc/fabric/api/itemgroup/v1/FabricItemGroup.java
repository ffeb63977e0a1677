// Stand-in for Fabric API (FabricItemGroup): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class FabricItemGroup {
    protected FabricItemGroup() {}
    public static class_1761.class_7913 builder() { return null; }
}
