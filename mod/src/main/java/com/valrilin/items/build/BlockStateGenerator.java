/*
 * Generates, from the decor_block item definitions, the block models under assets_source (before
 * encryption) and the blockstates, particle-only models and axe tag under src/main/resources
 * (after). Every helper re-reads the source file named <id>.json, so an item's file name must
 * equal its "id" field, which is where readDecorBlocks takes the ids from. Both public passes walk
 * the same sorted id list, and generateBlockStates picks one layout per block in priority order:
 * bedrock, stackable, wall-mountable, then the default facing layout. All output goes through
 * writeIfChanged, so files whose content already matches are not rewritten.
 */
package com.valrilin.items.build;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrilin.items.blockmodel.BlockModelCompiler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Build-time generator that derives the block models, blockstates and the
 * {@code minecraft:mineable/axe} block tag for the {@code decor_block} items declared in
 * {@code picasso_items_source/}.
 */
final class BlockStateGenerator {

    private BlockStateGenerator() {}

    /**
     * Order matters: index d gives the y rotation d*90, so north 0, east 90, south 180, west 270.
     */
    private static final String[] FACINGS = {"north", "east", "south", "west"};

    private static boolean isStackable(Path sourceDir, String id) throws IOException {
        var src = JsonParser.parseString(Files.readString(sourceDir.resolve(id + ".json"), StandardCharsets.UTF_8)).getAsJsonObject();
        return src.has("stackable") && src.get("stackable").getAsBoolean();
    }

    private static boolean hasFlag(Path sourceDir, String id, String key) throws IOException {
        var src = JsonParser.parseString(Files.readString(sourceDir.resolve(id + ".json"), StandardCharsets.UTF_8)).getAsJsonObject();
        return src.has(key) && src.get(key).getAsBoolean();
    }

    /** The item model the block renders — top-level {@code model}, else the item id. */
    private static String readModel(Path sourceDir, String id) throws IOException {
        var src = JsonParser.parseString(Files.readString(sourceDir.resolve(id + ".json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Used only for a bedrock block's particle texture; e.g. item "lamp" with model
        // "lamp_base" gets picasso:block/lamp_base, without "model" it gets picasso:block/lamp.
        return src.has("model") ? src.get("model").getAsString() : id;
    }

    private static boolean hasStorageRows(Path sourceDir, String id) throws IOException {
        var src = JsonParser.parseString(Files.readString(sourceDir.resolve(id + ".json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Zero or negative storage_rows counts as no storage.
        return src.has("storage_rows") && src.get("storage_rows").getAsInt() > 0;
    }

    /** Rug multipart entries: one model per floor-cover block (at most eight), four yaw steps each. */
    private static List<String> buildRugVariants(List<String> models) {
        List<String> vars = new ArrayList<>();
        // Only the first eight floor covers get entries; the rug value for cover s and facing d is
        // 1 + s*4 + d, so values run 1 to 32, e.g. the third cover facing south (s=2, d=2) is rug
        // "11" with y 180.
        for (int s = 0; s < Math.min(models.size(), 8); s++) {
            for (int d = 0; d < FACINGS.length; d++) {
                vars.add("    {\"when\": {\"rug\": \"" + (1 + s * 4 + d)
                        + "\"}, \"apply\": {\"model\": \"picasso:block/" + models.get(s) + "\""
                        + (d > 0 ? ", \"y\": " + (d * 90) : "") + "}}");
            }
        }
        return vars;
    }

    /** Number of stack layers for a stackable item: 16 divided by the item height, clamped to 1..16.
     *  A non-positive height falls back to 1. */
    private static int layerCount(float height) {
        // Example: height 5 gives floor(3.2) = 3 layers; height 4 gives 4, the 1e-4 nudge keeping
        // a quotient just below an integer from rounding down; height 0.5 gives 32, clamped to 16;
        // height 20 gives 0, raised to 1.
        return height <= 0f ? 1 : Math.max(1, Math.min(16, (int) Math.floor(16f / height + 1e-4)));
    }

    /** The {@code decor_block} item ids declared in a source directory, in file-name order. */
    private static List<String> readDecorBlocks(Path sourceDir) throws IOException {
        List<String> ids = new ArrayList<>();
        try (var s = Files.list(sourceDir)) {
            // Sorting the paths gives a stable order; only files whose "type" is exactly
            // "decor_block" are kept.
            for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
                var src = JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
                if (src.has("type") && "decor_block".equals(src.get("type").getAsString())) {
                    ids.add(src.get("id").getAsString());
                }
            }
        }
        return ids;
    }

    static void loadDecorBlocks(Path sourceDir) throws IOException {
        // Clearing first makes seenNames hold only this directory's ids, so a repeated call
        // adds no duplicates.
        BlockModelCompiler.seenNames.clear();
        BlockModelCompiler.seenNames.addAll(readDecorBlocks(sourceDir));
    }

    /** Writes a block model into {@code assets_source/picasso/models/block/} for every non-bedrock
     *  {@code decor_block} item that has an item model, plus one model per extra stack layer for
     *  stackable items. */
    static void generateBlockModels(Path sourceDir) throws IOException {
        Path out = Path.of("assets_source/picasso/models/block");
        Files.createDirectories(out);
        for (String id : readDecorBlocks(sourceDir)) {
            // Bedrock items get no model here; generateBlockStates writes their particle-only
            // model instead.
            if (hasFlag(sourceDir, id, "bedrock")) continue;
            Path itemModelPath = Path.of("assets_source/picasso/models/item/" + id + ".json");
            // Items without an item model file are skipped without a message.
            if (!Files.isRegularFile(itemModelPath)) continue;
            byte[] item = Files.readAllBytes(itemModelPath);
            writeIfChanged(out.resolve(id + ".json"),
                    new String(BlockModelCompiler.centerModelWithWallFlag(item, hasFlag(sourceDir, id, "wall_mounted")), StandardCharsets.UTF_8));
            // Stale stack layers from a previous build (the count or the item may have changed).
            try (var s = Files.list(out)) {
                for (Path p : (Iterable<Path>) s
                        .filter(f -> f.getFileName().toString().matches(Pattern.quote(id) + "_l\\d+\\.json"))::iterator) {
                    Files.delete(p);
                }
            }
            if (isStackable(sourceDir, id)) {
                float height = BlockModelCompiler.getModelHeight(itemModelPath);
                // Layer 1 reuses the base model written above, so extra models start at 2; height
                // 5 writes id_l2 and id_l3.
                for (int l = 2; l <= layerCount(height); l++) {
                    writeIfChanged(out.resolve(id + "_l" + l + ".json"),
                            new String(BlockModelCompiler.stackElements(item, l, height), StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** Writes the blockstate (and, for bedrock blocks, the particle-only block model) of every
     *  {@code decor_block} item into {@code src/main/resources/assets/picasso/}, and tags every
     *  decor block into {@code minecraft:mineable/axe}. */
    static void generateBlockStates(Path sourceDir)
            throws IOException {

        List<String> ids = readDecorBlocks(sourceDir);

        Path packDir = Path.of("src/main/resources/assets/picasso");
        Files.createDirectories(packDir.resolve("blockstates"));
        Files.createDirectories(packDir.resolve("models/block"));

        // Floor-cover blocks provide the rug multipart entries.
        List<String> floorCovers = new ArrayList<>();
        for (String id : ids) {
            if (hasFlag(sourceDir, id, "floor_cover")) {
                floorCovers.add(id);
            }
        }
        // Sorting by id decides which cover gets which rug number, and which eight survive the cap
        // in buildRugVariants.
        Collections.sort(floorCovers);

        // Built once and appended to many blockstates below.
        List<String> rugVars = buildRugVariants(floorCovers);

        for (String id : ids) {

            if (hasFlag(sourceDir, id, "bedrock")) {
                // Single variant and a block model that carries only the particle texture.
                String tex = readModel(sourceDir, id);
                writeIfChanged(packDir.resolve("blockstates/" + id + ".json"),
                        "{\n  \"variants\": {\n    \"\": {\"model\": \"picasso:block/" + id + "\"}\n  }\n}\n");
                writeIfChanged(packDir.resolve("models/block/" + id + ".json"),
                        "{\"textures\":{\"particle\":\"picasso:block/" + tex + "\"}}\n");
                continue;
            }

            Path itemModelPath = Path.of("assets_source/picasso/models/item/" + id + ".json");

            // Value written as the "oy" state of the plain facing variants.
            int extraLayers = BlockModelCompiler.getExtraLayers(itemModelPath);
            StringBuilder sb = new StringBuilder("{\n  \"multipart\": [\n");

            // ── Stackable: one multipart part per (facing, layer), stacking vertically.
            if (isStackable(sourceDir, id)) {
                // Example: 3 layers give 4 facings × 3 = 12 parts; layer 1 uses picasso:block/id,
                // layers 2 and 3 use id_l2 and id_l3.
                int layers = layerCount(BlockModelCompiler.getModelHeight(itemModelPath));
                List<String> parts = new ArrayList<>();
                for (int d = 0; d < FACINGS.length; d++) {
                    for (int l = 1; l <= layers; l++) {
                        parts.add("    {\"when\": {\"facing\": \"" + FACINGS[d] + "\", \"layers\": \"" + l
                                + "\"}, \"apply\": {\"model\": \"picasso:block/" + id + (l > 1 ? "_l" + l : "") + "\""
                                + (d > 0 ? ", \"y\": " + (d * 90) : "") + "}}");
                    }
                }
                // Unlike the wall-mountable branch, stackable blocks get the rug parts even when
                // they are floor covers themselves.
                parts.addAll(rugVars);
                writeIfChanged(packDir.resolve("blockstates/" + id + ".json"),
                        "{\n  \"multipart\": [\n" + String.join(",\n", parts) + "\n  ]\n}\n");
                // Only bedrock blocks keep a model in this pack directory; one left from an
                // earlier build is deleted.
                Files.deleteIfExists(packDir.resolve("models/block/" + id + ".json"));
                continue;
            }

            // Wall-mountable blocks without storage: one part per facing, plus the rug parts unless the
            // block is itself a floor cover.
            if (!hasStorageRows(sourceDir, id) &&
                    BlockModelCompiler.isSingleCell(itemModelPath, hasFlag(sourceDir, id, "wall_mounted"))) {

                List<String> parts = new ArrayList<>();
                for (int d = 0; d < FACINGS.length; d++) {
                    parts.add("    {\"when\": {\"facing\": \"" + FACINGS[d] + "\"}, \"apply\": {\"model\": \"picasso:block/" + id
                            + "\"" + (d > 0 ? ", \"y\": " + (d * 90) : "") + "}}");
                }

                if (!hasFlag(sourceDir, id, "floor_cover")) {
                    parts.addAll(rugVars);
                }

                writeIfChanged(packDir.resolve("blockstates/" + id + ".json"),
                        "{\n  \"multipart\": [\n" + String.join(",\n", parts) + "\n  ]\n}\n");

                Files.deleteIfExists(packDir.resolve("models/block/" + id + ".json"));
                continue;
            }

            for (int d = 0; d < FACINGS.length; d++) {
                // Default layout: each facing entry also requires ox 2, oz 2 and oy equal to
                // extraLayers, and no rug parts are added.
                sb.append("    {\"when\": {\"facing\": \"").append(FACINGS[d])
                    .append("\", \"ox\": \"2\", \"oy\": \"").append(extraLayers)
                    .append("\", \"oz\": \"2\"}, ")
                    .append("\"apply\": {\"model\": \"picasso:block/").append(id).append("\"");
                if (d > 0) sb.append(", \"y\": ").append(d * 90);
                // A comma follows every entry but the last so the JSON array stays valid.
                sb.append("}}").append(d < FACINGS.length - 1 ? ",\n" : "\n");
            }
            sb.append("  ]\n}\n");

            writeIfChanged(packDir.resolve("blockstates/" + id + ".json"), sb.toString());

            // Remove any stale block model written here by an earlier build.
            Files.deleteIfExists(packDir.resolve("models/block/" + id + ".json"));

        }

        // Tag every decor block as mineable with an axe.
        var axeTag = new JsonObject();
        // With replace false the game merges these values into the existing minecraft:mineable/axe
        // tag instead of replacing it.
        axeTag.addProperty("replace", false);
        var tagValues = new JsonArray();
        // Every decor block id is tagged, bedrock ones included.
        for (String id : ids) tagValues.add("picasso:" + id);
        axeTag.add("values", tagValues);
        Path tagFile = Path.of("src/main/resources/data/minecraft/tags/block/mineable/axe.json");
        Files.createDirectories(tagFile.getParent());
        writeIfChanged(tagFile,
                new GsonBuilder().setPrettyPrinting().create().toJson(axeTag) + "\n");

        System.out.println("Generated blockstates/models/axe tag for " + ids.size()
                + " decor_block item(s)");
    }

    private static void writeIfChanged(Path file, String content) throws IOException {
        if (Files.isRegularFile(file)
                && Files.readString(file, StandardCharsets.UTF_8).replace("\r\n", "\n").equals(content)) return;
        Files.writeString(file, content, StandardCharsets.UTF_8);
    }
}
