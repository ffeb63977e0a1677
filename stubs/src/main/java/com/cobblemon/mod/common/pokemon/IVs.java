// Stand-in for Cobblemon (IVs): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import java.util.HashMap;
import java.util.Map;

/** A Pokémon's individual values: a base value per stat and, where set, a hyper-trained value that takes its place in battle. */
public class IVs {
    private final Map<Stat, Integer> base = new HashMap<>();
    private final Map<Stat, Integer> hyperTrained = new HashMap<>();

    public void set(Stat stat, int value) {
        base.put(stat, value);
    }

    public int getEffectiveBattleIV(Stat stat) {
        Integer trained = hyperTrained.get(stat);
        return trained != null ? trained : base.getOrDefault(stat, 0);
    }

    public void setHyperTrainedIV(Stat stat, int value) {
        hyperTrained.put(stat, value);
    }
}
