/*
 * Logs an error the first time each missing model id is reported and stays silent for any repeat
 * of that id.
 */
package com.valrilin.items;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2960;

public final class MissingModelLogger {
    private static final Set<class_2960> LOGGED_MISSING = Collections.synchronizedSet(new HashSet<>());

    private MissingModelLogger() {
    }

    public static void logMissing(class_2960 id, String type) {
        // Set.add returns false for an id already present, which suppresses repeats; the set only
        // grows for the life of the process.
        if (LOGGED_MISSING.add(id)) {
            PicassoItems.LOGGER.error("GeckoLib {} model {} not found in the resourcepack - skipping this frame instead of crashing (further occurrences of this exact model are suppressed)", type, id);
        }
    }
}
