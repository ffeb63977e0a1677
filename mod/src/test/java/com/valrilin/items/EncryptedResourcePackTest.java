/*
 * Tests the handler hooked on Polymer's resource-pack creation event by firing that event directly
 * and reading what it prints to standard error. A first firing with no bundled folder must report
 * the folder missing. The test then writes files under the mod's root path and fires again,
 * expecting one decryption failure per .enc file and no files added to the recording builder. The
 * folder is deleted afterwards whether or not the assertions pass.
 */
package com.valrilin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;
import eu.pb4.polymer.resourcepack.api.ResourcePackBuilder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.HostLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The encrypted-asset handler that PicassoItems hooks on Polymer's pack creation: nothing decodes. */
class EncryptedResourcePackTest {
    @BeforeAll
    static void start() {
        // The game starts with an empty registration callback, since this test needs only the mod
        // container and the event.
        HostLauncher.start(() -> {
        });
    }

    /** Fires pack creation once; returns what was logged. */
    private static String createPack(ResourcePackBuilder.Recording pack) {
        // Standard error is swapped for a buffer and restored in the finally block, so a throwing
        // listener cannot leave the stream redirected for later tests.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            PolymerResourcePackUtils.RESOURCE_PACK_CREATION_EVENT.invoke(listener -> listener.accept(pack));
        } finally {
            System.setErr(err);
        }
        return log.toString(StandardCharsets.UTF_8);
    }

    @Test
    void everyEncryptedFileFailsToDecodeAndNothingIsAdded() throws IOException {
        Path root = FabricLoader.getInstance().getModContainer("picasso").orElseThrow().getRootPaths().get(0);
        Path folder = root.resolve("picasso_encrypted");
        ResourcePackBuilder.Recording pack = new ResourcePackBuilder.Recording();

        String none = createPack(pack);
        assertTrue(none.contains("Could not find bundled picasso_encrypted"), none);

        Files.createDirectories(folder.resolve("textures/block"));
        try {
            Files.write(folder.resolve("textures/block/chair.png.enc"), new byte[] {1, 2, 3});
            // notes.txt has no .enc suffix, so the exact count of two failures below also proves
            // it is skipped. Reported paths drop .enc and gain an assets/ prefix.
            Files.write(folder.resolve("geo.json.enc"), new byte[40]);
            Files.writeString(folder.resolve("notes.txt"), "not encrypted");
            String log = createPack(pack);
            assertTrue(log.contains("Failed to decrypt assets/textures/block/chair.png"), log);
            assertTrue(log.contains("Failed to decrypt assets/geo.json"), log);
            // split with limit -1 keeps trailing empty pieces, so pieces minus one is exactly the
            // number of occurrences.
            assertEquals(2, log.split("Failed to decrypt", -1).length - 1, log);
        } finally {
            try (Stream<Path> files = Files.walk(folder)) {
                // Reverse order visits children before their parent directories, so each directory
                // is empty when deleted.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        assertTrue(pack.files.isEmpty());
    }
}
