// Stand-in for Cardinal Components (ComponentKey): a plain replacement written from the mod's calls; it is not that library.
package org.ladysnake.cca.api.v3.component;

import java.util.*;
import net.minecraft.*;

/**
 * One component type. Each player holds its own component of this type, made by the factory that the
 * {@code cardinal-components-entity} entrypoints registered; it is attached the first time the player's component is
 * asked for and stays with that player entity.
 */
public abstract class ComponentKey<C> {
    private final class_2960 id;
    private final Class<C> componentClass;
    private final Map<Object, C> components = Collections.synchronizedMap(new WeakHashMap<>());
    ComponentFactory<class_1657, ? extends C> playerFactory;

    ComponentKey(class_2960 id, Class<C> componentClass) {
        this.id = id;
        this.componentClass = componentClass;
    }

    Class<C> componentClass() {
        return componentClass;
    }

    public class_2960 getId() {
        return id;
    }

    /** The provider's component; throws when the provider has none, as an entity without the component does. */
    public C get(Object provider) {
        synchronized (components) {
            C component = components.get(provider);
            if (component == null && provider instanceof class_1657 player && playerFactory != null) {
                component = componentClass.cast(playerFactory.createComponent(player));
                components.put(provider, component);
            }
            if (component == null) {
                throw new NoSuchElementException(provider + " does not provide component " + id);
            }
            return component;
        }
    }
}
