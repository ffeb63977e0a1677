// Stand-in for Cobblemon (Stat): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.api.pokemon.stats;

public interface Stat {
}
