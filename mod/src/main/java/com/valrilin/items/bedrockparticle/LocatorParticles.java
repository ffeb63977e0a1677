/*
 * Finds a named locator in an item's geo model: reads the geo JSON through the client resource manager
 * and returns the bone that holds the locator with the locator's position in model pixels. Both locator
 * forms are read, the plain [x, y, z] array and the object with "offset". The x axis is mirrored as
 * GeckoLib mirrors the cubes, so the point lines up with the bone's pose when rendered.
 */
package com.valrilin.items.bedrockparticle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrilin.items.PicassoItems;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class LocatorParticles {

    private LocatorParticles() {}

    /** Where a locator sits: its bone and its offset in model pixels. */
    public record Placement(String bone, float x, float y, float z) {}

    public static Optional<Placement> findLocator(class_2960 modelResource, String locatorName) {
        if (locatorName == null) return Optional.empty();
        Optional<?> resource = class_310.method_1551().method_1478().method_14486(modelResource);
        if (resource == null || resource.isEmpty()) return Optional.empty();
        try (InputStream in = ((net.minecraft.class_3298) resource.get()).method_14482()) {
            JsonObject geo = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return findLocator(geo, locatorName);
        } catch (Exception e) {
            PicassoItems.LOGGER.warn("Could not read locators of {}", modelResource, e);
            return Optional.empty();
        }
    }

    static Optional<Placement> findLocator(JsonObject geo, String locatorName) {
        if (!geo.has("minecraft:geometry")) return Optional.empty();
        for (JsonElement geometry : geo.getAsJsonArray("minecraft:geometry")) {
            JsonObject g = geometry.getAsJsonObject();
            if (!g.has("bones")) continue;
            for (JsonElement boneElement : g.getAsJsonArray("bones")) {
                JsonObject bone = boneElement.getAsJsonObject();
                if (!bone.has("locators") || !bone.getAsJsonObject("locators").has(locatorName)) continue;
                JsonElement value = bone.getAsJsonObject("locators").get(locatorName);
                JsonElement offset = value.isJsonArray() ? value
                        : value.isJsonObject() ? value.getAsJsonObject().get("offset") : null;
                if (offset == null || !offset.isJsonArray() || offset.getAsJsonArray().size() < 3) continue;
                var a = offset.getAsJsonArray();
                return Optional.of(new Placement(bone.get("name").getAsString(),
                        -a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat()));
            }
        }
        return Optional.empty();
    }
}
