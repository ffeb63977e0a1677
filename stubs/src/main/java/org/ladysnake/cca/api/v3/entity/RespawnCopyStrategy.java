// Stand-in for Cardinal Components (RespawnCopyStrategy): a plain replacement written from the mod's calls; it is not that library.
package org.ladysnake.cca.api.v3.entity;

import org.ladysnake.cca.api.v3.component.Component;

/** What becomes of a player's component when the player respawns as a new entity. */
public interface RespawnCopyStrategy<C> {
    /** The new player's component takes over all the data of the old one. */
    RespawnCopyStrategy<Component> ALWAYS_COPY = new RespawnCopyStrategy<>() {
    };
}
