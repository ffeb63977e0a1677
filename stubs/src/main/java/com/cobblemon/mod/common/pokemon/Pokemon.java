// Stand-in for Cobblemon (Pokemon): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.pokemon;

import java.util.UUID;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/** A Pokémon: its species name, its owner (null when wild) and its IVs. */
public class Pokemon {
    private final String species;
    private UUID ownerUUID;
    private final IVs ivs = new IVs();

    public Pokemon(String species, UUID ownerUUID) {
        this.species = species;
        this.ownerUUID = ownerUUID;
    }

    public class_5250 getDisplayName(boolean showTitle) {
        return class_2561.method_43470(species);
    }

    public IVs getIvs() {
        return ivs;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }
}
