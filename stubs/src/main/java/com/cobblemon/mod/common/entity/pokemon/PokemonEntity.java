// Stand-in for Cobblemon (PokemonEntity): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.class_1937;
import net.minecraft.class_1309;

/** A Pokémon in the world, carrying its Pokémon data. */
public class PokemonEntity extends class_1309 {
    private final Pokemon pokemon;

    public PokemonEntity(class_1937 world, Pokemon pokemon) {
        super(null, world);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }
}
