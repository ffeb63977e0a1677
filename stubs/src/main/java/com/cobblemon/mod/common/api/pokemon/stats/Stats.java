// Stand-in for Cobblemon (Stats): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.api.pokemon.stats;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public enum Stats implements Stat {
    ATTACK, DEFENCE, HP, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED;
}
