// Stand-in for Cobblemon (PokemonBattle): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.api.battles.model;

/** A running battle (the mod only asks whether one exists). */
public class PokemonBattle {
}
