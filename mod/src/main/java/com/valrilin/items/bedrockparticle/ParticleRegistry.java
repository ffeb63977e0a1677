/*
 * Scans the resource manager for every particle effect JSON under the bedrock particle folder,
 * parses each into a ParticleEffect, and indexes it twice: by the identifier inside the effect and
 * by the bare file name. New tables are built aside and swapped in whole at the end, so lookups
 * see either the old set or the complete new one. A file that fails to read or parse is logged and
 * skipped without stopping the rest.
 */
package com.valrilin.items.bedrockparticle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrilin.items.PicassoItems;
import com.valrilin.items.bedrockparticle.effect.ParticleEffect;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * Loads and stores parsed Bedrock particle effects. Effects live at
 * {@code particles/bedrock/<name>.particle.json} and are keyed both by their identifier
 * and by their file name ({@code blood_pillar}).
 *
 * <p>This registry is the <em>data</em> layer; emitting particles is
 * {@link ParticleRenderer}'s job.
 */
public final class ParticleRegistry {

    private static final String PARTICLE_DIR = "particles/bedrock";
    private static final String EXTENSION = ".particle.json";

    /**
     * Starts as empty immutable maps, so lookups before the first load return null instead of
     * failing.
     */
    private static Map<class_2960, ParticleEffect> BY_ID = Map.of();
    private static Map<String, ParticleEffect> BY_NAME = Map.of();

    private ParticleRegistry() {}

    /** (Re)load every {@code particles/bedrock/*.particle.json} effect. */
    public static void loadAll(class_3300 resourceManager) {
        Map<class_2960, ParticleEffect> byId = new HashMap<>();
        Map<String, ParticleEffect> byName = new HashMap<>();

        Map<class_2960, class_3298> resources =
                resourceManager.method_14488(PARTICLE_DIR, id -> id.method_12832().endsWith(EXTENSION));
        for (var entry : resources.entrySet()) {
            class_2960 id = entry.getKey();
            try (InputStreamReader reader = new InputStreamReader(entry.getValue().method_14482(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                ParticleEffect effect = ParticleEffect.parse(json);
                // The id key comes from the parsed effect, while the name key comes from the file
                // path. Two files with the same file name in different folders or namespaces
                // overwrite each other, and the survivor depends on map iteration order.
                byId.put(effect.id, effect);
                byName.put(toEffectName(id), effect);
            } catch (IOException | RuntimeException e) {
                PicassoItems.LOGGER.error("Failed to load Bedrock particle effect {}", id, e);
            }
        }

        BY_ID = Map.copyOf(byId);
        BY_NAME = Map.copyOf(byName);
        // The count comes from the name table, so files that share a file name are counted once.
        PicassoItems.LOGGER.info("Loaded {} Bedrock particle effect(s)", BY_NAME.size());
    }

    /** {@code picasso:particles/bedrock/blood_pillar.particle.json} -> {@code blood_pillar}. */
    private static String toEffectName(class_2960 id) {
        String path = id.method_12832();
        int slash = path.lastIndexOf('/');
        String fileName = slash < 0 ? path : path.substring(slash + 1);
        // The resource filter guarantees the suffix, so the cut is always in range. For example,
        // the path particles/bedrock/fx/blood_pillar.particle.json becomes
        // blood_pillar.particle.json after the last slash, and dropping the 14-character extension
        // leaves blood_pillar.
        return fileName.substring(0, fileName.length() - EXTENSION.length());
    }

    /** Look up an effect by its file name (e.g. {@code "blood_pillar"}), or null. */
    public static ParticleEffect getByName(String name) {
        return BY_NAME.get(name);
    }

    /** Look up an effect by its identifier, or null. */
    public static ParticleEffect getById(class_2960 id) {
        return BY_ID.get(id);
    }
}
