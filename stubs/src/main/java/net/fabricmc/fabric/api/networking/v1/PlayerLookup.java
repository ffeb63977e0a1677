// Stand-in for Fabric API (networking: PlayerLookup): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.*;

/** PlayerLookup: the players who see a block entity or an entity (here: the server players in the same world). */
public final class PlayerLookup {
    private PlayerLookup() {}

    /** tracking(blockEntity): the players in its world */
    public static Collection<class_3222> tracking(class_2586 blockEntity) {
        return blockEntity.method_10997() == null ? List.of() : inWorld(blockEntity.method_10997(), null);
    }

    /** tracking(entity): the other players in its world */
    public static Collection<class_3222> tracking(class_1297 entity) {
        return entity.method_37908() == null ? List.of() : inWorld(entity.method_37908(), entity);
    }

    private static Collection<class_3222> inWorld(class_1937 world, class_1297 except) {
        List<class_3222> players = new ArrayList<>();
        for (class_1657 player : world.method_18456()) {
            if (player instanceof class_3222 serverPlayer && player != except) {
                players.add(serverPlayer);
            }
        }
        return players;
    }
}
