// Stand-in for Polymer (PolymerBlockUtils): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.core.api.block;

import java.util.*;
import net.minecraft.*;

/** Block entity types registered here are server-side only: their data is not sent with the chunk. */
public class PolymerBlockUtils {
    private static final Set<class_2591<?>> BLOCK_ENTITY_TYPES = Collections.newSetFromMap(new IdentityHashMap<>());

    protected PolymerBlockUtils() {}

    public static void registerBlockEntity(class_2591<?>... types) {
        BLOCK_ENTITY_TYPES.addAll(Arrays.asList(types));
    }

    public static boolean isPolymerBlockEntityType(class_2591<?> type) {
        return BLOCK_ENTITY_TYPES.contains(type);
    }
}
