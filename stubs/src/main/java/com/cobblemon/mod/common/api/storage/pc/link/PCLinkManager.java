// Stand-in for Cobblemon (PCLinkManager): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.api.storage.pc.link;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The open PC links, by player: a link exists while that player's PC is open. */
public class PCLinkManager {
    public static final PCLinkManager INSTANCE = new PCLinkManager();

    private final Map<UUID, PCLink> links = new HashMap<>();

    protected PCLinkManager() {}

    public PCLink getLink(UUID playerId) {
        return links.get(playerId);
    }

    public void addLink(PCLink link) {
        links.put(link.getPlayerID(), link);
    }

    public void removeLink(UUID playerId) {
        links.remove(playerId);
    }
}
