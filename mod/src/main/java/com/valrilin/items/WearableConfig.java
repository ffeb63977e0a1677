/*
 * Decides whether an item stack may be worn, based on a JSON file in the Fabric config directory
 * that is created from a bundled default when missing. reload parses the file into two volatile
 * snapshots and replaces both only after a successful read. One snapshot is a set of item ids
 * allowed with any custom_model_data; the other maps item ids to allowed numbers. isWearable loads
 * the map lazily on its first call, then checks the id set and finally the stack's
 * custom_model_data. A failed read keeps the previous snapshots.
 */
package com.valrilin.items;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

/**
 * Reads the configurable list of items that can be worn from
 * {@code config/picasso/wearables.json}.
 *
 * <p>The file maps item ids either to {@code "*"} or to an object whose keys
 * are {@code custom_model_data} numbers:
 * <pre>
 * {
 *     "minecraft:diamond_sword": {"1": "", "3": ""},
 *     "picasso:my_cape_item":    "*"
 * }
 * </pre>
 * An object restricts the item to the listed {@code custom_model_data}
 * values; {@code "*"} allows all. Keys starting with {@code _} are ignored
 * (comments). If the file is missing, a default copy is created.
 */
public final class WearableConfig {

    private static final Gson GSON = new Gson();
    private static final Path CONFIG_FILE = FabricLoader.getInstance()
            .getConfigDir().resolve("picasso").resolve("wearables.json");
    private static final String DEFAULT_RESOURCE = "/picasso_wearables_default.json";

    /** item id -> allowed custom_model_data values. Ids mapped to "*" are absent from this map. */
    private static volatile Map<class_2960, Set<Integer>> wearableData = null;
    /** Item ids wearable with any custom_model_data ("*" entries). */
    private static volatile Set<class_2960> wearableItems = Set.of();

    private WearableConfig() {
    }

    /**
     * Checks whether the stack's item and custom_model_data are wearable.
     * An empty stack counts as wearable.
     */
    public static boolean isWearable(class_1799 stack) {
        if (stack.method_7960()) return true;
        // Reading the volatile field once into a local keeps this call on one map snapshot, even
        // if reload replaces it meanwhile.
        var current = wearableData;
        if (current == null) {
            reload();
            current = wearableData;
        }
        class_2960 item = class_7923.field_41178.method_10221(stack.method_7909());
        // Ids from "*" entries pass without looking at custom_model_data.
        if (wearableItems.contains(item)) return true;
        Set<Integer> models = current.get(item);
        // An item absent from both collections is not wearable. An object entry whose keys all
        // failed to parse leaves an empty set, which rejects every stack as well.
        if (models == null) return false;
        class_9280 modelData = stack.method_57824(class_9334.field_49637);
        // A stack without a class_9334.field_49637 component never matches a restricted entry.
        return modelData != null && models.contains(modelData.comp_2382());
    }

    /**
     * Re-reads the config from disk.
     *
     * @return the number of wearable item entries, or -1 on a read error
     */
    public static synchronized int reload() {
        try {
            if (!Files.exists(CONFIG_FILE)) {
                Files.createDirectories(CONFIG_FILE.getParent());
                // The bundled default is copied when it is on the classpath; otherwise an empty
                // object is written, so the parse below still succeeds.
                try (InputStream resource = WearableConfig.class.getResourceAsStream(DEFAULT_RESOURCE)) {
                    if (resource != null) {
                        Files.copy(resource, CONFIG_FILE);
                    } else {
                        Files.writeString(CONFIG_FILE, "{}\n");
                    }
                }
                PicassoItems.LOGGER.info("Created default wearables list at {}", CONFIG_FILE);
            }

            JsonObject root;
            try (Reader reader = Files.newBufferedReader(CONFIG_FILE, StandardCharsets.UTF_8)) {
                // For an empty file Gson returns null here, and the root check below then yields
                // zero entries; malformed JSON throws and ends in the catch.
                root = GSON.fromJson(reader, JsonObject.class);
            }
            Map<class_2960, Set<Integer>> data = new HashMap<>();
            Set<class_2960> anyModelItems = new HashSet<>();
            int entries = 0;
            if (root != null) {
                for (var entry : root.entrySet()) {
                    if (entry.getKey().startsWith("_")) continue;
                    // method_12829 returns null for a key it cannot parse; such keys are logged
                    // and skipped.
                    class_2960 item = class_2960.method_12829(entry.getKey());
                    if (item == null) {
                        PicassoItems.LOGGER.warn("wearables.json: ignoring invalid item id '{}'", entry.getKey());
                        continue;
                    }
                    JsonElement value = entry.getValue();
                    // Only the exact string "*" allows every model. Other strings, numbers, arrays
                    // and null fall through to the warning branch.
                    if (value.isJsonPrimitive() && "*".equals(value.getAsString())) {
                        anyModelItems.add(item);
                        entries++;
                    } else if (value.isJsonObject()) {
                        Set<Integer> cmd = new HashSet<>();
                        for (String key : value.getAsJsonObject().keySet()) {
                            try {
                                // Only keys matter and values are ignored, so {"1": "", "3": ""}
                                // yields {1, 3}. Keys are trimmed first, so " 2 " is accepted.
                                cmd.add(Integer.parseInt(key.trim()));
                            } catch (NumberFormatException e) {
                                PicassoItems.LOGGER.warn(
                                        "wearables.json: '{}' of {} is not a custom_model_data number",
                                        key, item);
                            }
                        }
                        data.put(item, cmd);
                        // The returned count is one per "*" item plus one per parsed number; the
                        // sample in the class comment gives 2 + 1 = 3.
                        entries += cmd.size();
                    } else {
                        PicassoItems.LOGGER.warn("wearables.json: entry '{}' must be an object or \"*\"", entry.getKey());
                    }
                }
            }
            // Both snapshots are replaced only after the whole file has parsed, so a failure
            // part-way leaves the previous ones in place.
            wearableData = data;
            wearableItems = anyModelItems;
            PicassoItems.LOGGER.info("Loaded {} wearable entr{} from {}",
                    entries, entries == 1 ? "y" : "ies", CONFIG_FILE);
            return entries;
        } catch (IOException | RuntimeException e) {
            PicassoItems.LOGGER.error("Could not read {}", CONFIG_FILE, e);
            // On a first failure an empty map stops isWearable from retrying the read on every
            // call; later failures keep the last good data.
            if (wearableData == null) wearableData = Map.of();
            return -1;
        }
    }
}
