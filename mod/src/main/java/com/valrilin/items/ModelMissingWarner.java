/*
 * Logs each missing GeckoLib model id at most once for the lifetime of the process, using a
 * synchronized set as the record of ids already reported.
 */
package com.valrilin.items;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2960;

/**
 * Tracks which GeckoLib models have already been reported missing, so each
 * missing model is logged only once.
 */
public final class ModelMissingWarner {
    private static final Set<class_2960> warnedModels = Collections.synchronizedSet(new HashSet<>());

    private ModelMissingWarner() {
    }

    /** Logs the missing model the first time it is reported, then stays silent for it. */
    public static void warnMissingModel(class_2960 model, String modelType) {
        // add returns true only for the first caller with a given id, and the set is synchronized,
        // so even concurrent callers produce a single log line.
        if (warnedModels.add(model)) {
            PicassoItems.LOGGER.error("GeckoLib {} model {} not found in the resourcepack - skipping this frame instead of crashing (further occurrences of this exact model are suppressed)",
                modelType, model);
        }
    }
}
