// Stand-in for Fabric API (ResourceManagerHelper): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.*;

/** The reload listeners added for one resource type; the host runs them on each reload of that type. */
public interface ResourceManagerHelper {
    static ResourceManagerHelper get(class_3264 type) {
        return Listeners.BY_TYPE.computeIfAbsent(type, t -> new Listeners());
    }

    void registerReloadListener(IdentifiableResourceReloadListener listener);

    /** Host side: runs every listener added for that type, in order, over the given resources. */
    static void reload(class_3264 type, class_3300 manager) {
        for (IdentifiableResourceReloadListener listener : List.copyOf(((Listeners) get(type)).listeners)) {
            if (listener instanceof class_4013 synchronous) {
                synchronous.method_14491(manager);
            }
        }
    }

    final class Listeners implements ResourceManagerHelper {
        private static final Map<class_3264, Listeners> BY_TYPE = new EnumMap<>(class_3264.class);
        private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

        private Listeners() {
        }

        @Override
        public void registerReloadListener(IdentifiableResourceReloadListener listener) {
            for (IdentifiableResourceReloadListener other : listeners) {
                // A second listener with the same id is ignored.
                if (other.getFabricId().equals(listener.getFabricId())) {
                    return;
                }
            }
            listeners.add(listener);
        }
    }
}
