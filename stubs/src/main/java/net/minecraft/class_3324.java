// Stand-in for Minecraft (server.PlayerManager): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayerList */
    public List<class_3222> method_14571() {
        return players;
    }

    /** getPlayer(UUID) */
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** Host side: a player joins the server's world, and it and the players already there start tracking each other. */
    public void join(class_3222 player) {
        players.add(player);
        player.method_51469().addEntity(player);
        for (class_3222 other : PlayerLookup.tracking(player)) {
            EntityTrackingEvents.START_TRACKING.fire(l -> l.onStartTracking(other, player));
            EntityTrackingEvents.START_TRACKING.fire(l -> l.onStartTracking(player, other));
        }
    }

    public void leave(class_3222 player) {
        players.remove(player);
        player.method_51469().removeEntity(player);
    }
}
