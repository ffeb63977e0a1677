// Stand-in for Cobblemon (Pokemon): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.pokemon;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Pokemon {
    protected Pokemon() {}
    public class_5250 getDisplayName(boolean a0) { return null; }
    public com.cobblemon.mod.common.pokemon.IVs getIvs() { return null; }
    public UUID getOwnerUUID() { return null; }
}
