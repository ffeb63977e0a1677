/*
 * Jewels are items that take over one of Picasso's action keys for their wearer: "v" is the armor
 * action key and "c" the weapon action key. While a player wears or holds a jewel that claims a
 * key, the Picasso actions of that key are skipped for that player. The list lives in
 * config/picasso/jewels.json, created from the bundled default when missing, and can be switched
 * off as a whole with "enabled".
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
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Reads {@code config/picasso/jewels.json}:
 * <pre>
 * {
 *     "enabled": true,
 *     "jewels": { "picasso:anel_do_vento": ["v"], "picasso:colar": ["v", "c"] }
 * }
 * </pre>
 */
public final class JewelManager {

    private static final Gson GSON = new Gson();
    private static final Path CONFIG_FILE = FabricLoader.getInstance()
            .getConfigDir().resolve("picasso").resolve("jewels.json");
    private static final String DEFAULT_RESOURCE = "/picasso_jewels_default.json";

    /** jewel item id -> the keys it claims (lower case). Null until the first load. */
    private static volatile Map<class_2960, Set<String>> jewels = null;
    private static volatile boolean enabled = false;

    private JewelManager() {
    }

    /** Whether the player wears or holds a jewel that claims the given key. */
    public static boolean hasJewel(class_3222 player, String tag) {
        if (jewels == null) reload(null);
        if (!enabled || jewels.isEmpty()) return false;
        String key = tag.toLowerCase(Locale.ROOT);
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);
            if (stack.method_7960()) continue;
            Set<String> tags = jewels.get(class_7923.field_41178.method_10221(stack.method_7909()));
            if (tags != null && tags.contains(key)) return true;
        }
        return false;
    }

    public static boolean hasJewelTag(class_3222 player, String tag) {
        return hasJewel(player, tag);
    }

    public static boolean isEnabled() {
        if (jewels == null) reload(null);
        return enabled;
    }

    /**
     * Re-reads the config from disk.
     *
     * @return the number of jewels in force: the new list, or on a read error the previous one, which is kept
     *         (0 when none was ever read)
     */
    public static synchronized int reload(MinecraftServer server) {
        try {
            if (!Files.exists(CONFIG_FILE)) {
                Files.createDirectories(CONFIG_FILE.getParent());
                try (InputStream resource = JewelManager.class.getResourceAsStream(DEFAULT_RESOURCE)) {
                    if (resource != null) {
                        Files.copy(resource, CONFIG_FILE);
                    } else {
                        Files.writeString(CONFIG_FILE, "{\"enabled\": true, \"jewels\": {}}\n");
                    }
                }
            }
            JsonObject root;
            try (Reader reader = Files.newBufferedReader(CONFIG_FILE, StandardCharsets.UTF_8)) {
                root = GSON.fromJson(reader, JsonObject.class);
            }
            Map<class_2960, Set<String>> data = new HashMap<>();
            boolean on = root != null && (!root.has("enabled") || root.get("enabled").getAsBoolean());
            if (root != null && root.has("jewels")) {
                for (var entry : root.getAsJsonObject("jewels").entrySet()) {
                    if (entry.getKey().startsWith("_")) continue;
                    class_2960 item = class_2960.method_12829(entry.getKey());
                    if (item == null) {
                        PicassoItems.LOGGER.warn("jewels.json: ignoring invalid item id '{}'", entry.getKey());
                        continue;
                    }
                    Set<String> tags = new HashSet<>();
                    for (JsonElement tag : entry.getValue().getAsJsonArray()) {
                        tags.add(tag.getAsString().toLowerCase(Locale.ROOT));
                    }
                    data.put(item, tags);
                }
            }
            jewels = data;
            enabled = on;
            PicassoItems.LOGGER.info("Loaded {} jewel(s) from {} ({})", data.size(), CONFIG_FILE, on ? "on" : "off");
            return data.size();
        } catch (IOException | RuntimeException e) {
            PicassoItems.LOGGER.error("Could not read {}", CONFIG_FILE, e);
            if (jewels == null) jewels = Map.of();
            return jewels.size();
        }
    }
}
