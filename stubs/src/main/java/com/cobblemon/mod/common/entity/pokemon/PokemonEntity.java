// Stand-in for Cobblemon (PokemonEntity): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.entity.pokemon;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class PokemonEntity {
    protected PokemonEntity() {}
    public com.cobblemon.mod.common.pokemon.Pokemon getPokemon() { return null; }
}
