// Stand-in for Cobblemon (BattleRegistry): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.class_3222;

/** The battles running now, by participating player. */
public class BattleRegistry {
    public static final BattleRegistry INSTANCE = new BattleRegistry();

    private final Map<UUID, PokemonBattle> battlesByPlayer = new HashMap<>();

    public PokemonBattle getBattleByParticipatingPlayer(class_3222 player) {
        return battlesByPlayer.get(player.method_5667());
    }

    /** Host side: the player enters (battle) or leaves (null) a battle. */
    public void setBattle(UUID player, PokemonBattle battle) {
        if (battle == null) {
            battlesByPlayer.remove(player);
        } else {
            battlesByPlayer.put(player, battle);
        }
    }
}
