// Stand-in for Fabric API (PlayerLookup): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class PlayerLookup {
    protected PlayerLookup() {}
    public static Collection<class_3222> tracking(class_2586 a0) { return null; }
}
