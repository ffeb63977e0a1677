// Stand-in for Fabric API (BlockEntityRendererRegistry): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.*;

/** The renderer factory bound to each block entity type; a later binding for the same type replaces the earlier one. */
public class BlockEntityRendererRegistry {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    protected BlockEntityRendererRegistry() {}

    public static <E extends class_2586> void register(class_2591<E> type, class_5614<? super E> factory) {
        FACTORIES.put(type, factory);
    }

    /** Host side: every binding, in registration order. */
    public static Map<class_2591<?>, class_5614<?>> factories() {
        return Collections.unmodifiableMap(FACTORIES);
    }
}
