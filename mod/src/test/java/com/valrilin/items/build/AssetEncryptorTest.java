/*
 * Runs AssetEncryptor's main in a separate JVM, with a temp directory as its working directory,
 * over a small source tree. The tree holds decor blocks, a bedrock-model block, an armor set and
 * one animation, and each test then reads back what the tool wrote. One test checks the encrypted
 * blobs and the generated block models, blockstates and axe tag. One checks that a blank
 * PICASSO_TOKEN makes the tool exit 1 before writing anything. One checks that a rerun rewrites
 * the blobs and deletes those whose source is gone.
 */
package com.valrilin.items.build;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** AssetEncryptor main, run from a working directory holding a small source tree. */
class AssetEncryptorTest {

    /**
     * ToolProcess strips any PICASSO_TOKEN inherited from the test's own environment, so this map
     * supplies the only token the tool sees.
     */
    private static final Map<String, String> TOKEN = Map.of("PICASSO_TOKEN", "test-token");

    /**
     * Five item definitions: three decor blocks using the default, stackable and floor-cover
     * layouts, a decor block whose bedrock geo model is named by model, and an armor set.
     * Alongside them go item models for the three plain blocks, the lamp geometry and a catmullrom
     * animation.
     */
    static void writeSourceTree(Path dir) throws IOException {
        write(dir, "picasso_items_source/chair.json", "{\"id\":\"chair\",\"type\":\"decor_block\"}");
        write(dir, "picasso_items_source/plate.json", "{\"id\":\"plate\",\"type\":\"decor_block\",\"stackable\":true}");
        write(dir, "picasso_items_source/rug.json", "{\"id\":\"rug\",\"type\":\"decor_block\",\"floor_cover\":true}");
        write(dir, "picasso_items_source/lamp.json", "{\"id\":\"lamp\",\"type\":\"decor_block\",\"bedrock\":true,\"model\":\"lamp_base\"}");
        write(dir, "picasso_items_source/knight.json", "{\"id\":\"knight\",\"type\":\"geckolib_armor_set\"}");
        write(dir, "assets_source/picasso/models/item/chair.json",
                "{\"elements\":[{\"from\":[2,-2,2],\"to\":[14,20,14]},{\"name\":\"seat\",\"from\":[4,8,4],\"to\":[12,9,12]}]}");
        write(dir, "assets_source/picasso/models/item/plate.json", "{\"elements\":[{\"from\":[2,0,2],\"to\":[14,5,14]}]}");
        write(dir, "assets_source/picasso/models/item/rug.json", "{\"elements\":[{\"from\":[0,0,0],\"to\":[16,1,16]}]}");
        write(dir, "assets_source/picasso/geo/block/lamp_base.geo.json",
                "{\"minecraft:geometry\":[{\"bones\":[{\"name\":\"b\",\"cubes\":[{\"origin\":[-4,0,-4],\"size\":[8,20,8]}]}]}]}");
        write(dir, "assets_source/picasso/animations/chair.animation.json",
                "{\"animations\":{\"idle\":{\"bones\":{\"b\":{\"rotation\":{\"0.0\":{\"vector\":[\"math.sin(q.anim_time)\",0,0],\"lerp_mode\":\"catmullrom\"}}}}}}}");
    }

    private static void write(Path dir, String rel, String content) throws IOException {
        Path p = dir.resolve(rel);
        // Parent directories are created first, since the tree starts empty.
        Files.createDirectories(p.getParent());
        Files.writeString(p, content);
    }

    private static String read(Path dir, String rel) throws IOException {
        return Files.readString(dir.resolve(rel));
    }

    private static long fileCount(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Counts regular files across the whole tree, so a file added anywhere changes the
            // count.
            return s.filter(Files::isRegularFile).count();
        }
    }

    @Test
    void encryptsTreesAndWritesBlockModelsBlockstatesAndAxeTag(@TempDir Path dir) throws Exception {
        writeSourceTree(dir);
        ToolProcess.Result r = ToolProcess.run(dir, TOKEN, "com.valrilin.items.build.AssetEncryptor");
        assertEquals(0, r.exitCode(), r.output());

        // The stackable plate gets layer models _l2 and _l3 besides its base model. The missing
        // _l4 shows that it stops at three layers.
        for (String m : List.of("chair", "plate", "plate_l2", "plate_l3", "rug")) {
            assertTrue(Files.isRegularFile(dir.resolve("assets_source/picasso/models/block/" + m + ".json")), m);
        }
        assertFalse(Files.exists(dir.resolve("assets_source/picasso/models/block/plate_l4.json")));
        // every source file has its blob, and a blob holds no plain text
        for (String enc : List.of("picasso_encrypted/picasso/models/item/chair.json.enc",
                "picasso_encrypted/picasso/models/block/chair.json.enc",
                "picasso_encrypted/picasso/animations/chair.animation.json.enc",
                "picasso_items_encrypted/knight.json.enc")) {
            byte[] blob = Files.readAllBytes(dir.resolve("src/main/resources/" + enc));
            // ISO-8859-1 maps every byte to one char, so any blob decodes and a plain-text marker
            // would show up.
            assertFalse(new String(blob, StandardCharsets.ISO_8859_1).contains("\"id\""), enc);
            assertFalse(new String(blob, StandardCharsets.ISO_8859_1).contains("elements"), enc);
        }
        for (String b : List.of("chair", "plate", "rug", "lamp")) {
            assertTrue(Files.isRegularFile(dir.resolve("src/main/resources/assets/picasso/blockstates/" + b + ".json")), b);
        }
        // The bedrock lamp's block model points at its geo file name, lamp_base, not at its item
        // id.
        assertTrue(read(dir, "src/main/resources/assets/picasso/models/block/lamp.json").contains("\"picasso:block/lamp_base\""));
        String axe = read(dir, "src/main/resources/data/minecraft/tags/block/mineable/axe.json");
        // Every decor block goes into the axe tag; the armor set does not.
        for (String b : List.of("chair", "plate", "rug", "lamp")) assertTrue(axe.contains("\"picasso:" + b + "\""), axe);
        assertFalse(axe.contains("knight"));

        // The layouts of BlockStateGenerator: default (offset states), stackable (layers + rug parts),
        // single-cell floor cover (facing only, no rug parts of its own), bedrock (one variant).
        String chair = read(dir, "src/main/resources/assets/picasso/blockstates/chair.json");
        // The chair uses the default layout, with ox, oy and oz state properties.
        assertTrue(chair.contains("\"ox\": \"2\", \"oy\": \"0\", \"oz\": \"2\""), chair);
        assertFalse(chair.contains("rug"));
        String plate = read(dir, "src/main/resources/assets/picasso/blockstates/plate.json");
        // Facing west rotates the model 270 degrees around y, and layers go up to 3.
        assertTrue(plate.contains("\"facing\": \"west\", \"layers\": \"3\"}, \"apply\": {\"model\": \"picasso:block/plate_l3\", \"y\": 270}"), plate);
        assertFalse(plate.contains("\"layers\": \"4\""));
        // The rug property goes up to 4 on the stackable plate.
        assertTrue(plate.contains("\"rug\": \"4\"") && !plate.contains("\"rug\": \"5\""), plate);
        String rug = read(dir, "src/main/resources/assets/picasso/blockstates/rug.json");
        // Facing east is a 90 degree turn.
        assertTrue(rug.contains("{\"when\": {\"facing\": \"east\"}, \"apply\": {\"model\": \"picasso:block/rug\", \"y\": 90}}"), rug);
        assertFalse(rug.contains("\"rug\":"));
        // The bedrock lamp has a single variant under the empty key.
        assertTrue(read(dir, "src/main/resources/assets/picasso/blockstates/lamp.json").contains("\"\": {\"model\": \"picasso:block/lamp\"}"));
    }

    @Test
    void withoutTokenExitsOneBeforeTouchingAFile(@TempDir Path dir) throws Exception {
        writeSourceTree(dir);
        long before = fileCount(dir);
        // A token made only of spaces counts as missing.
        ToolProcess.Result r = ToolProcess.run(dir, Map.of("PICASSO_TOKEN", "  "), "com.valrilin.items.build.AssetEncryptor");
        assertEquals(1, r.exitCode());
        assertTrue(r.output().contains("PICASSO_TOKEN"), r.output());
        // The unchanged file count and the absent src directory show that the tool exited before
        // creating or writing anything.
        assertEquals(before, fileCount(dir));
        assertFalse(Files.exists(dir.resolve("src")));
    }

    @Test
    void rerunRewritesEveryBlobAndRemovesOrphans(@TempDir Path dir) throws Exception {
        writeSourceTree(dir);
        assertEquals(0, ToolProcess.run(dir, TOKEN, "com.valrilin.items.build.AssetEncryptor").exitCode());
        // Removing a source leaves its blob from the first run behind as an orphan.
        Files.delete(dir.resolve("picasso_items_source/knight.json"));
        ToolProcess.Result r = ToolProcess.run(dir, TOKEN, "com.valrilin.items.build.AssetEncryptor");
        assertEquals(0, r.exitCode(), r.output());
        // decrypt never decodes, so no blob counts as unchanged
        assertTrue(r.output().contains("0 unchanged, 1 orphaned removed"), r.output());
        // The orphan is deleted while blobs whose source still exists remain.
        assertFalse(Files.exists(dir.resolve("src/main/resources/picasso_items_encrypted/knight.json.enc")));
        assertTrue(Files.exists(dir.resolve("src/main/resources/picasso_items_encrypted/chair.json.enc")));
    }
}
