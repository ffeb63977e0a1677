/*
 * Decides whether an item stack may be worn, using a JSON list kept in the config folder.
 * isWearable reads two volatile fields and fills them on first use by calling loadWearables.
 * loadWearables is synchronized, writes the bundled default (or an empty object) when the file is
 * absent, parses every entry and only then replaces both fields. An item listed with "*" is
 * accepted whatever its custom_model_data; otherwise the stack must carry one of the numbers
 * listed under its id. A failed load keeps the previous map, or installs an empty one on first
 * use, so callers never see a null map.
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
 * The wearables list (picasso/wearables.json in the config folder, created from a
 * bundled default when missing). Format:
 *
 * <pre>{ "namespace:item": { "custom_model_data_number": any_value } or "*", ... }</pre>
 */
public final class WearablesConfig {
	private static final Gson gson = new Gson();
	private static final Path configFile = FabricLoader.getInstance().getConfigDir()
			.resolve("picasso").resolve("wearables.json");
	/**
	 * Classpath resource copied to configFile when the file is missing; if the resource cannot be
	 * found, an empty JSON object is written instead.
	 */
	private static final String defaultResourcePath = "/picasso_wearables_default.json";

	/** item id -> set of allowed custom_model_data numbers (never modified, only swapped whole). */
	private static volatile Map<class_2960, Set<Integer>> wearablesByItem = null;
	/** Items that are wearable regardless of their custom_model_data (entry with a "*"). */
	private static volatile Set<class_2960> alwaysWearable = Set.of();

	private WearablesConfig() {
	}

	/** Whether this stack is listed as wearable; an empty stack counts as wearable. */
	public static boolean isWearable(class_1799 stack) {
		if (stack.method_7960()) {
			return true;
		}
		// Snapshot once: loadWearables() may swap the fields at any time.
		Map<class_2960, Set<Integer>> map = wearablesByItem;
		// First use loads synchronously; a failed load still sets an empty map in the catch of
		// loadWearables, so map is non-null after this call.
		if (map == null) {
			loadWearables();
			map = wearablesByItem;
		}
		// The id comes from field_41178, and keys parsed from the file with method_12829 must
		// equal it for a lookup to succeed.
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		if (alwaysWearable.contains(id)) {
			return true;
		}
		Set<Integer> allowed = map.get(id);
		if (allowed == null) {
			return false;
		}
		class_9280 cmd = stack.method_57824(class_9334.field_49637);
		// A listed item without the field_49637 component is not wearable; e.g. an entry {"a:b":
		// {"3": 1}} accepts only stacks whose comp_2382 value is 3.
		return cmd != null && allowed.contains(cmd.comp_2382());
	}

	/** Reloads wearables.json; returns the number of entries loaded, or -1 on error. */
	public static synchronized int loadWearables() {
		try {
			if (!Files.exists(configFile)) {
				Files.createDirectories(configFile.getParent());
				try (InputStream resource = WearablesConfig.class.getResourceAsStream(defaultResourcePath)) {
					if (resource != null) {
						Files.copy(resource, configFile);
					} else {
						Files.writeString(configFile, "{}\n");
					}
				}
				PicassoItems.LOGGER.info("Created default wearables list at {}", configFile);
			}
			JsonObject json;
			try (Reader reader = Files.newBufferedReader(configFile, StandardCharsets.UTF_8)) {
				json = gson.fromJson(reader, JsonObject.class);
			}
			Map<class_2960, Set<Integer>> map = new HashMap<>();
			Set<class_2960> always = new HashSet<>();
			int entries = 0;
			if (json != null) {
				for (var entry : json.entrySet()) {
					if (entry.getKey().startsWith("_")) {
						continue; // comment keys like _comment
					}
					class_2960 id = class_2960.method_12829(entry.getKey());
					if (id == null) {
						PicassoItems.LOGGER.warn("wearables.json: ignoring invalid item id '{}'", entry.getKey());
						continue;
					}
					JsonElement value = entry.getValue();
					// A string "*" makes the item wearable for any custom_model_data and counts as
					// one entry; any other primitive falls through to the object check and is
					// skipped with a warning.
					if (value.isJsonPrimitive() && "*".equals(value.getAsString())) {
						always.add(id);
						entries++;
						continue;
					}
					if (!value.isJsonObject()) {
						PicassoItems.LOGGER.warn("wearables.json: entry '{}' must be an object or \"*\"", entry.getKey());
						continue;
					}
					Set<Integer> numbers = new HashSet<>();
					for (String key : value.getAsJsonObject().keySet()) {
						try {
							// Only the keys are read and their values are ignored, so {"7": true}
							// and {"7": 0} both allow 7; keys are trimmed, so " 7 " also works.
							numbers.add(Integer.parseInt(key.trim()));
						} catch (NumberFormatException numberFormatException) {
							PicassoItems.LOGGER.warn("wearables.json: '{}' of {} is not a custom_model_data number", key, id);
						}
					}
					map.put(id, numbers);
					// The count is of numbers, not items: keys "1" and "2" add 2, while an empty
					// object stores an empty set that matches nothing and adds 0.
					entries += numbers.size();
				}
			}
			wearablesByItem = map; // swap only after the parse succeeded
			alwaysWearable = always;
			PicassoItems.LOGGER.info("Loaded {} wearable entr{} from {}", entries, entries == 1 ? "y" : "ies", configFile);
			return entries;
		} catch (IOException | RuntimeException exception) {
			PicassoItems.LOGGER.error("Could not read {}", configFile, exception);
			// A failed reload keeps the last good lists; only a failure on the very first load
			// installs an empty map, leaving alwaysWearable at its empty default.
			if (wearablesByItem == null) {
				wearablesByItem = Map.of();
			}
			return -1;
		}
	}
}
