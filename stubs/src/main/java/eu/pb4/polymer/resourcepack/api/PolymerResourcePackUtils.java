// Stand-in for Polymer (PolymerResourcePackUtils): a plain replacement written from the mod's calls; it is not that library.
package eu.pb4.polymer.resourcepack.api;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class PolymerResourcePackUtils {
    protected PolymerResourcePackUtils() {}
    public static eu.pb4.polymer.common.api.events.SimpleEvent<Consumer<eu.pb4.polymer.resourcepack.api.ResourcePackBuilder>> RESOURCE_PACK_CREATION_EVENT = new eu.pb4.polymer.common.api.events.SimpleEvent<>();
    private static final Map<class_1792, Integer> lastValue = new HashMap<>();
    private static final Map<class_1792, Map<class_2960, PolymerModelData>> models = new HashMap<>();

    /** Gives the model a custom model data value on the item: the same model keeps its value, a new one takes the next. */
    public static PolymerModelData requestModel(class_1792 item, class_2960 modelPath) {
        return models.computeIfAbsent(item, i -> new HashMap<>()).computeIfAbsent(modelPath,
                path -> new PolymerModelData(item, lastValue.merge(item, 1, Integer::sum), path));
    }
}
