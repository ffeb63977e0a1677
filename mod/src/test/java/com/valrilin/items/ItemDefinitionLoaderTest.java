/*
 * Checks that item definitions shipped encrypted are refused at launch and register nothing. The
 * test encrypts one definition under a key derived from an arbitrary token, writes the same bytes
 * as two .json.enc files (one in a subfolder) under the mod's root, and starts the host with
 * System.err captured. It expects one decrypt failure per file and no picasso item whose path
 * starts with enc_.
 */
package com.valrilin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ItemDefinitionLoaderTest {
    @Test
    void encryptedDefinitionsAreRefusedOneByOneAndRegisterNothing() throws Exception {
        // The mod container's root is the folder holding fabric.mod.json.
        Path dir = FabricLoader.getInstance().getModContainer("picasso").get().getRootPaths().get(0)
                .resolve("picasso_items_encrypted");
        byte[] blob = CryptoUtil.encrypt("{\"id\":\"enc_sword\",\"type\":\"java_item\",\"name\":\"Sword\"}"
                .getBytes(StandardCharsets.UTF_8), CryptoUtil.deriveKey("some build token"));
        Files.createDirectories(dir.resolve("weapons"));
        Files.write(dir.resolve("enc_sword.json.enc"), blob);
        Files.write(dir.resolve("weapons/enc_axe.json.enc"), blob);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            HostLauncher.start(() -> {});
        } finally {
            // Restoring err and deleting the folder in finally keeps a failed launch from leaving
            // either behind; reverse order deletes files before their folders.
            System.setErr(err);
            try (Stream<Path> files = Files.walk(dir)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        }
        String output = log.toString(StandardCharsets.UTF_8);
        // The captured log goes back to the real stderr so it still shows in the test output.
        err.print(output);

        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts occurrences:
        // 2, one per file.
        assertEquals(2, output.split("Could not decrypt item definition", -1).length - 1, output);
        assertFalse(class_7923.field_41178.method_10250(class_2960.method_60655("picasso", "enc_sword")));
        assertEquals(0, class_7923.field_41178.method_10235().stream()
                .filter(id -> id.method_12836().equals("picasso") && id.method_12832().startsWith("enc_")).count());
    }
}
