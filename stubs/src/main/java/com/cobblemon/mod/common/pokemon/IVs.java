// Stand-in for Cobblemon (IVs): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.pokemon;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class IVs {
    protected IVs() {}
    public int getEffectiveBattleIV(com.cobblemon.mod.common.api.pokemon.stats.Stat a0) { return 0; }
    public void setHyperTrainedIV(com.cobblemon.mod.common.api.pokemon.stats.Stat a0, int a1) {}
}
