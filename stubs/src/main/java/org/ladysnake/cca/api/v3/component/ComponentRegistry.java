// Stand-in for Cardinal Components (ComponentRegistry): a plain replacement written from the mod's calls; it is not that library.
package org.ladysnake.cca.api.v3.component;

import java.util.*;
import net.minecraft.*;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy;

/** The component types by id: asking twice for one id gives the same key. */
public class ComponentRegistry {
    private static final Map<class_2960, ComponentKey<?>> KEYS = new HashMap<>();

    protected ComponentRegistry() {}

    @SuppressWarnings("unchecked")
    public static synchronized <C> ComponentKey<C> getOrCreate(class_2960 id, Class<C> componentClass) {
        ComponentKey<?> key = KEYS.computeIfAbsent(id, i -> new ComponentKey<>(i, componentClass) {});
        if (key.componentClass() != componentClass) {
            throw new IllegalStateException("Component " + id + " is already registered with another class");
        }
        return (ComponentKey<C>) key;
    }

    /** Host side: the registry given to the {@code cardinal-components-entity} entrypoints. */
    public static EntityComponentFactoryRegistry entityFactories() {
        return new EntityComponentFactoryRegistry() {
            @Override
            public <C, P extends C> void registerForPlayers(ComponentKey<C> key, ComponentFactory<class_1657, P> factory, RespawnCopyStrategy<?> respawnStrategy) {
                key.playerFactory = factory;
            }
        };
    }
}
