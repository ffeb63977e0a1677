// Stand-in for Cobblemon (PCLink): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.api.storage.pc.link;

import java.util.UUID;

/** A player's open link to a PC. */
public class PCLink {
    private final UUID playerId;

    public PCLink(UUID playerId) {
        this.playerId = playerId;
    }

    public UUID getPlayerID() {
        return playerId;
    }
}
