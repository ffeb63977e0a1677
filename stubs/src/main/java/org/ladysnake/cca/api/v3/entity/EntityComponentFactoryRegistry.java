// Stand-in for Cardinal Components (EntityComponentFactoryRegistry): a plain replacement written from the mod's calls; it is not that library.
package org.ladysnake.cca.api.v3.entity;

import net.minecraft.*;
import org.ladysnake.cca.api.v3.component.ComponentFactory;
import org.ladysnake.cca.api.v3.component.ComponentKey;

/** What a {@code cardinal-components-entity} entrypoint registers its entity components with. */
public interface EntityComponentFactoryRegistry {
    <C, P extends C> void registerForPlayers(ComponentKey<C> key, ComponentFactory<class_1657, P> factory, RespawnCopyStrategy<?> respawnStrategy);
}
