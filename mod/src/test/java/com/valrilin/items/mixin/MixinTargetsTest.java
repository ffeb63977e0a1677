/*
 * Checks the mixin config on the classpath: every class named in its "mixins" and "client" arrays
 * is loaded without running its static initialisers and handed to MixinHarness.checkTargets.
 */
package com.valrilin.items.mixin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Mixin targets only members that its target class declares: each listed mixin must find all of its own. */
class MixinTargetsTest {
    @Test
    void everyListedMixinFindsItsInjectTargetsAndShadowsDeclared() throws Exception {
        JsonObject config;
        try (Reader reader = new InputStreamReader(MixinTargetsTest.class.getResourceAsStream("/picasso.mixins.json"), StandardCharsets.UTF_8)) {
            config = new Gson().fromJson(reader, JsonObject.class);
        }
        for (String side : List.of("mixins", "client")) {
            // Both arrays must be present; a missing one makes getAsJsonArray return null and the
            // loop fails.
            for (JsonElement name : config.getAsJsonArray(side)) {
                // Names in the arrays are relative, so each gets the config's "package" value and
                // a dot in front.
                MixinHarness.checkTargets(Class.forName(config.get("package").getAsString() + "." + name.getAsString(),
                        false, MixinTargetsTest.class.getClassLoader()));
            }
        }
    }
}
