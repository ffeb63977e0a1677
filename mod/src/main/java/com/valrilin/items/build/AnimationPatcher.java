/*
 * Rewrites Catmull-Rom keyframes in an animation JSON to linear interpolation when any of their
 * vector, pre or post components is a string that Double.parseDouble rejects, and leaves
 * everything else untouched. patchAnimation parses the bytes, walks animations, then bones, then
 * tracks, then timestamped frames, and hands each frame to fixCatmullRom, which asks hasNonNumeric
 * about the three fields and edits the frame in place. Because frames are changed inside the
 * parsed tree, re-serialising root captures every change; when nothing changed, the caller gets
 * back the very same array it passed in.
 */
package com.valrilin.items.build;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Patches a {@code .animation.json} before it is encrypted: every Catmull-Rom keyframe whose
 * {@code vector}, {@code pre} or {@code post} holds a string component that is not a number gets
 * its {@code lerp_mode} downgraded to {@code "linear"}.
 */
final class AnimationPatcher {

    /**
     * Default Gson has no pretty printing, so a patched file comes out compact and its layout
     * differs from the source even where values are unchanged.
     */
    private static final Gson gson = new Gson();

    private AnimationPatcher() {}

    /**
     * Inspect an animation JSON payload (the {@code {"animations": {...}}} shape) and apply the
     * Catmull-Rom downgrade where needed.
     *
     * @return the original bytes if no changes were made, otherwise the re-serialised JSON. Returns
     *         the input unchanged if the payload is not parseable or does not match the expected shape.
     */
    static byte[] patchAnimation(byte[] raw) {
        JsonElement root;
        try {
            String json = new String(raw, StandardCharsets.UTF_8);
            root = JsonParser.parseString(json);
        } catch (RuntimeException ex) {
            // Not parseable: leave the bytes alone.
            return raw;
        }

        // Any other shape, for example a top-level array or an object without "animations",
        // returns the input as is instead of throwing.
        if (!root.isJsonObject() || !root.getAsJsonObject().has("animations")) return raw;
        JsonElement anims = root.getAsJsonObject().get("animations");
        if (!anims.isJsonObject()) return raw;

        boolean modified = false;

        for (Map.Entry<String, JsonElement> entry : anims.getAsJsonObject().entrySet()) {
            JsonElement animEl = entry.getValue();
            if (!animEl.isJsonObject()) continue;
            if (!animEl.getAsJsonObject().has("bones")) continue;
            for (Map.Entry<String, JsonElement> boneEntry : animEl.getAsJsonObject().getAsJsonObject("bones").entrySet()) {
                if (!boneEntry.getValue().isJsonObject()) continue;
                for (Map.Entry<String, JsonElement> trackEntry : boneEntry.getValue().getAsJsonObject().entrySet()) {
                    JsonElement track = trackEntry.getValue();
                    // Only keyframed tracks (timestamp -> keyframe), not a single static vector.
                    if (!track.isJsonObject() || track.getAsJsonObject().has("vector")) continue;
                    for (Map.Entry<String, JsonElement> frameEntry : track.getAsJsonObject().entrySet()) {
                        // Using |= rather than a short-circuiting test means every frame is still
                        // visited and patched after the first change.
                        modified |= fixCatmullRom(frameEntry.getValue());
                    }
                }
            }
        }

        return modified ? gson.toJson(root).getBytes(StandardCharsets.UTF_8) : raw;
    }

    /**
     * Downgrade a Catmull-Rom keyframe to {@code "linear"} when its {@code vector}, {@code pre} or
     * {@code post} contains a string component that does not parse as a number.
     *
     * @return {@code true} if the frame was downgraded.
     */
    private static boolean fixCatmullRom(JsonElement frame) {
        if (!frame.isJsonObject()) return false;
        JsonObject frameObj = frame.getAsJsonObject();
        // Frames with no lerp_mode or with any other mode, such as "linear" or "step", are never
        // touched; the comparison is case-sensitive.
        if (!frameObj.has("lerp_mode") || !"catmullrom".equals(frameObj.get("lerp_mode").getAsString())) return false;
        // Once one field reports a bad component the others are not checked, since a single hit is
        // enough to downgrade.
        if (hasNonNumeric(frameObj.get("vector")) || hasNonNumeric(frameObj.get("pre")) || hasNonNumeric(frameObj.get("post"))) {
            frameObj.addProperty("lerp_mode", "linear");
            return true;
        }
        return false;
    }

    private static boolean hasNonNumeric(JsonElement value) {
        if (value == null) return false;
        // pre and post may be objects wrapping their own vector; the check recurses into that
        // inner vector only, so {"vector": ["math.sin(x)", 0, 0]} counts as non-numeric.
        if (value.isJsonObject()) return hasNonNumeric(value.getAsJsonObject().get("vector"));
        if (!value.isJsonArray()) return false;
        for (JsonElement component : value.getAsJsonArray()) {
            // JSON numbers, nested arrays and objects are skipped; only string primitives are
            // tested. Example: ["1.5", " 2 ", 0] passes because trim lets " 2 " parse, while
            // ["1.5", "abc"] is non-numeric.
            if (!component.isJsonPrimitive()) continue;
            if (!component.getAsJsonPrimitive().isString()) continue;
            try {
                Double.parseDouble(component.getAsString().trim());
            } catch (NumberFormatException ignored) {
                return true;
            }
        }
        return false;
    }
}
