/*
 * Reads model JSON from bytes or files and rewrites it. Element models are grounded, centered,
 * cleared of marker elements, stacked or given a placeholder override. Decor, decoration and bed
 * configs receive derived data: occupied block cells, outline and collision boxes, seats, display
 * slots and sleep points. Every path parses with parseJsonObject and measures geometry with
 * getElementBounds (or a cube conversion for Bedrock geometry). Offsets then come from
 * getGroundOffset, getOffsets and countExtraLayers, and cell occupancy from getCellRange and
 * getCoveredCells, before results are written out through the shared pretty-printing Gson.
 */
package com.valrilin.items.blockmodel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BlockModelCompiler {
    /**
     * Every rewritten output goes through this pretty-printing instance, so a changed model comes
     * back reformatted; methods that change nothing hand back the input bytes untouched.
     */
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Used only at the end of transformPoint, where it is subtracted from the vertical world
     * coordinate.
     */
    private static final float yOffset = 0.4375f;
    /**
     * Serves as half a block in block units when snapping to the 16-pixel grid and in
     * transformPoint, and as half a pixel in getCellRange.
     */
    private static final float halfOffset = 0.5f;
    public static final Set<String> seenNames = new HashSet<>();

    private BlockModelCompiler() {
    }

    // Elements that only mark seats, collision boxes or display slots and are not rendered.
    private static boolean isMarkerElement(JsonObject e) {
        // Unnamed elements are always rendered geometry. Prefix tests mean names like "seat2" and
        // "displayItem3" count as markers, while "collision" must match exactly or carry an
        // underscore suffix.
        if (!e.has("name")) return false;
        String name = e.get("name").getAsString();
        return name.startsWith("seat") || name.equals("collision") || name.startsWith("collision_") || name.startsWith("displayItem");
    }

    private static float getGroundOffset(JsonObject model) {
        // Float.MAX_VALUE doubles as the "no visible element" sentinel checked on the return.
        float minY = Float.MAX_VALUE;
        for (var el : model.getAsJsonArray("elements")) {
            JsonObject e = el.getAsJsonObject();
            if (isMarkerElement(e)) continue;
            minY = Math.min(minY, getElementBounds(e)[1]);
        }
        // Only models that dip below the floor are lifted; a model whose lowest point is above
        // zero stays where it is. Example: a lowest visible Y of -2 gives 2, while -0.005 falls
        // inside the tolerance and gives 0.
        return (minY < -0.01f && minY != Float.MAX_VALUE) ? -minY : 0f;
    }

    private static void translateElements(JsonObject model, float dx, float dy, float dz) {
        // Every element, markers included, is moved; index i is X, Y, Z in the offsets and in each
        // coordinate array.
        float[] offsets = {dx, dy, dz};
        for (var el : model.getAsJsonArray("elements")) {
            JsonObject e = el.getAsJsonObject();
            for (String key : new String[]{"from", "to"}) {
                JsonArray arr = e.getAsJsonArray(key);
                for (int i = 0; i < 3; i++) {
                    arr.set(i, new JsonPrimitive(arr.get(i).getAsFloat() + offsets[i]));
                }
            }
            // The rotation origin moves with the corners so a rotated element keeps its pivot
            // relative to its own geometry; elements without an object rotation have no pivot to
            // move.
            if (e.has("rotation") && e.get("rotation").isJsonObject()) {
                JsonObject rot = e.getAsJsonObject("rotation");
                if (rot.has("origin")) {
                    JsonArray origin = rot.getAsJsonArray("origin");
                    for (int i = 0; i < 3; i++) {
                        origin.set(i, new JsonPrimitive(origin.get(i).getAsFloat() + offsets[i]));
                    }
                }
            }
        }
    }

    private static float[] getOffsets(JsonObject model, boolean wallMounted) {
        // Free-standing models are centered on both horizontal axes; the rest of this method
        // handles wall-mounted models.
        if (!wallMounted) return getCenteringOffsets(model);

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minZ = Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        for (var el : model.getAsJsonArray("elements")) {
            JsonObject e = el.getAsJsonObject();
            if (isMarkerElement(e)) continue;
            float[] b = getElementBounds(e);
            minX = Math.min(minX, b[0]);
            maxX = Math.max(maxX, b[3]);
            minZ = Math.min(minZ, b[2]);
            maxZ = Math.max(maxZ, b[5]);
        }
        // No visible elements means nothing to measure, so no shift.
        if (minX == Float.MAX_VALUE) return new float[]{0f, 0f};

        float dx = 0f;
        // Models at least 15 pixels wide have minX snapped to the nearest multiple of 16, with
        // exact halves rounding down. Example: minX 8 gives ceil(-0.0001)=0 and dx=-8, and minX -8
        // gives ceil(-1.0001)=-1, so dx is again -8, moving it to -16.
        if (maxX - minX >= 15f) {
            dx = (float) Math.ceil((minX / 16f) - halfOffset - 0.0001f) * 16f - minX;
        }
        float dz = 0f;
        // Models no deeper than one block are pushed so their back face sits at 15.99, just inside
        // the far Z edge of the cell; deeper models keep their Z.
        if (maxZ - minZ <= 16f) {
            dz = 15.99f - maxZ;
        }
        return new float[]{dx, dz};
    }

    private static float[] getCenteringOffsets(JsonObject model) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minZ = Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        // Same bounding pass as the wall branch of getOffsets; each horizontal axis is then
        // snapped independently by getGridOffset.
        for (var el : model.getAsJsonArray("elements")) {
            JsonObject e = el.getAsJsonObject();
            if (isMarkerElement(e)) continue;
            float[] b = getElementBounds(e);
            minX = Math.min(minX, b[0]);
            maxX = Math.max(maxX, b[3]);
            minZ = Math.min(minZ, b[2]);
            maxZ = Math.max(maxZ, b[5]);
        }
        return new float[]{getGridOffset(minX, maxX), getGridOffset(minZ, maxZ)};
    }

    private static float getGridOffset(float min, float max) {
        float offset = getAlignmentOffset(min, max);
        // The alignment snap takes priority; empty spans and spans shorter than 15 pixels return
        // its result, which is 0 for them.
        if (offset != 0f || min == Float.MAX_VALUE || max - min < 15f) return offset;
        int[] span = getCoveredCells(min, max);
        // The length is not near a whole number of blocks, so the span is snapped only when it
        // touches more cells than its length needs. Example: min 12, max 36 (length 24) touches
        // cells 0, 1 and 2, three cells against ceil(1.5-0.02)=2 needed, so the offset is 4 and
        // the span becomes 16..40, covering cells 1 and 2.
        if (span[1] - span[0] + 1 > Math.max(1, (int) Math.ceil((max - min) / 16f - 0.02f))) {
            return (float) Math.ceil((min / 16f) - halfOffset - 0.0001f) * 16f - min;
        }
        // A span already using the minimal number of cells, such as 4..28, is left in place.
        return 0f;
    }

    private static float getAlignmentOffset(float min, float max) {
        if (min == Float.MAX_VALUE) return 0f;
        float length = max - min;
        float gridLength = Math.round(length / 16f) * 16f;
        // Only spans at least 15 pixels long and within 1.5 pixels of a whole number of blocks are
        // snapped. Example: min 3, max 34 (length 31) rounds to 32, differs by 1, and gives
        // ceil(0.1875-0.5001)*16-3 = -3, moving the span to 0..31. A 24-pixel span differs from 32
        // by 8 and gives 0.
        if (length < 15f || Math.abs(length - gridLength) > 1.5f) return 0f;
        return (float) Math.ceil((min / 16f) - halfOffset - 0.0001f) * 16f - min;
    }

    // Number of block layers the model reaches above two blocks of height.
    private static int countExtraLayers(JsonObject model) {
        // Heights are measured after lifting the model onto the floor, so a dip below zero does
        // not reduce the count.
        float groundOffset = getGroundOffset(model);
        float maxY = -Float.MAX_VALUE;
        for (var el : model.getAsJsonArray("elements")) {
            JsonObject e = el.getAsJsonObject();
            if (isMarkerElement(e)) continue;
            maxY = Math.max(maxY, getElementBounds(e)[4] + groundOffset);
        }
        // Example: a top at 40 after lifting gives ceil(8/16)=1 layer, 48 also gives 1, and 49
        // gives 2. A model with only markers leaves maxY at -Float.MAX_VALUE and gives 0.
        return maxY > 32f ? (int) Math.ceil((maxY - 32f) / 16f) : 0;
    }

    static byte[] centerModel(byte[] data) {
        return centerModelWithWallFlag(data, false);
    }

    public static byte[] centerModelWithWallFlag(byte[] data, boolean wallMounted) {
        // Unparseable data or a model without elements comes back as the same byte array.
        JsonObject model = parseJsonObject(data);
        if (model == null || !model.has("elements")) return data;

        // Lifts the model onto the floor, then lowers it one block per extra layer. Example:
        // lowest Y -2 and highest 40 give groundOffset 2 and a lifted top of 42, hence one extra
        // layer, so dy = 2 - 16 = -14.
        float dy = getGroundOffset(model) - 16f * countExtraLayers(model);
        // Offsets are measured before markers are filtered out; the measuring passes skip markers
        // themselves.
        float[] offsets = getOffsets(model, wallMounted);

        JsonArray filtered = new JsonArray();
        for (var el : model.getAsJsonArray("elements")) {
            // Non-object entries pass through; only marker elements are dropped from the output.
            if (el.isJsonObject() && isMarkerElement(el.getAsJsonObject())) continue;
            filtered.add(el);
        }
        model.add("elements", filtered);
        // Groups are always removed here, even when no marker was present.
        model.remove("groups");

        // Coordinates are rewritten only when something moves, but the model is re-serialized
        // either way.
        if (dy != 0f || offsets[0] != 0f || offsets[1] != 0f) {
            translateElements(model, offsets[0], dy, offsets[1]);
        }

        return gson.toJson(model).getBytes(StandardCharsets.UTF_8);
    }

    public static float getModelHeight(Path sourceFile) throws IOException {
        // A missing file, unparseable JSON or a model without elements all give height 0.
        JsonObject model = Files.isRegularFile(sourceFile) ? parseJsonObject(Files.readAllBytes(sourceFile)) : null;
        if (model == null || !model.has("elements")) return 0f;
        float groundOffset = getGroundOffset(model);
        // Starting at 0 keeps the result at zero or above; a model with only marker elements
        // reports 0.
        float maxY = 0f;
        for (var el : model.getAsJsonArray("elements")) {
            JsonObject e = el.getAsJsonObject();
            if (isMarkerElement(e)) continue;
            maxY = Math.max(maxY, getElementBounds(e)[4] + groundOffset);
        }
        return maxY;
    }

    public static byte[] stackElements(byte[] data, int copies, float step) {
        // Centering runs first, so copies start from the grounded, centered model with markers and
        // groups removed. Unparseable data comes back unchanged from centerModel and is returned
        // here too.
        JsonObject model = parseJsonObject(centerModel(data));
        if (model == null || !model.has("elements")) return data;

        JsonArray original = model.getAsJsonArray("elements");
        JsonArray stacked = new JsonArray();
        // Each layer is a deep copy of the centered elements raised by layer * step on Y only.
        // Example: copies 3 and step 5 give shifts of 0, 5 and 10; copies 0 leaves an empty
        // elements array.
        for (int layer = 0; layer < copies; layer++) {
            for (var el : original) {
                JsonObject copy = el.getAsJsonObject().deepCopy();
                for (String key : new String[]{"from", "to"}) {
                    JsonArray arr = copy.getAsJsonArray(key);
                    arr.set(1, new JsonPrimitive(arr.get(1).getAsFloat() + layer * step));
                }
                if (copy.has("rotation") && copy.get("rotation").isJsonObject()) {
                    JsonObject rot = copy.getAsJsonObject("rotation");
                    if (rot.has("origin")) {
                        JsonArray origin = rot.getAsJsonArray("origin");
                        // The pivot rises with the copy so a rotated copy turns about its own
                        // level.
                        origin.set(1, new JsonPrimitive(origin.get(1).getAsFloat() + layer * step));
                    }
                }
                stacked.add(copy);
            }
        }
        model.add("elements", stacked);
        return gson.toJson(model).getBytes(StandardCharsets.UTF_8);
    }

    public static int getExtraLayers(Path sourceFile) throws IOException {
        JsonObject model = Files.isRegularFile(sourceFile) ? parseJsonObject(Files.readAllBytes(sourceFile)) : null;
        // Same emptiness rules as getModelHeight: missing, unparseable or element-less sources
        // report 0.
        return model != null && model.has("elements") ? countExtraLayers(model) : 0;
    }

    public static byte[] applyLicenseOverride(byte[] data, String itemName) {
        JsonObject model = parseJsonObject(data);
        // Only unparseable or non-object input is returned as is; a model without elements still
        // gets the override.
        if (model == null) return data;

        // The override is attempted first, independently of marker stripping; either change is
        // enough to re-serialize.
        boolean changed = addPlaceholderOverride(model, itemName);
        if (model.has("elements")) {
            JsonArray filtered = new JsonArray();
            boolean stripped = false;
            for (var el : model.getAsJsonArray("elements")) {
                if (el.isJsonObject() && isMarkerElement(el.getAsJsonObject())) {
                    stripped = true;
                    continue;
                }
                filtered.add(el);
            }
            // Elements and groups are rewritten only when a marker was actually found, so a model
            // with no markers and an existing override comes back byte-for-byte unchanged.
            if (stripped) {
                model.add("elements", filtered);
                model.remove("groups");
                changed = true;
            }
        }

        return changed ? gson.toJson(model).getBytes(StandardCharsets.UTF_8) : data;
    }

    private static boolean addPlaceholderOverride(JsonObject model, String itemName) {
        // The placeholder's own models never get an override, so none can point at the placeholder
        // itself.
        if (itemName.startsWith("jornadas_placeholder")) return false;

        // A missing or non-array "overrides" value is replaced by a fresh array holding just the
        // new entry.
        JsonArray overrides = model.has("overrides") && model.get("overrides").isJsonArray()
                ? model.getAsJsonArray("overrides")
                : new JsonArray();
        // An existing entry whose predicate carries picasso:unlicensed makes this a no-op, so
        // repeated runs add only one override.
        for (var element : overrides) {
            if (element.isJsonObject() && element.getAsJsonObject().has("predicate")
                    && element.getAsJsonObject().getAsJsonObject("predicate").has("picasso:unlicensed")) {
                return false;
            }
        }

        JsonObject predicate = new JsonObject();
        predicate.addProperty("picasso:unlicensed", 1);

        JsonObject override = new JsonObject();
        override.add("predicate", predicate);
        override.addProperty("model", "picasso:item/jornadas_placeholder");

        // The new entry is appended after any existing overrides.
        overrides.add(override);
        model.add("overrides", overrides);
        return true;
    }

    public static byte[] processItemModel(byte[] data, Path javaSource) throws IOException {
        // Dispatch on "type": decor_block goes to the block builders, geckolib_bed to sleep point
        // extraction, java_decoration to the seat and collision pass below; anything else is
        // returned unchanged.
        JsonObject config = parseJsonObject(data);
        if (config != null && config.has("type") && "decor_block".equals(config.get("type").getAsString())) {
            // A true "bedrock" flag reads geometry from the geo file instead of javaSource.
            if (config.has("bedrock") && config.get("bedrock").getAsBoolean()) {
                return buildBedrockModel(config);
            }
            return buildDecorBlock(config, javaSource);
        }
        if (config != null && config.has("type") && "geckolib_bed".equals(config.get("type").getAsString())) {
            return buildSleepPoints(data, config);
        }

        if (config == null || !config.has("type") || !"java_decoration".equals(config.get("type").getAsString())) return data;
        if (!Files.isRegularFile(javaSource)) return data;

        JsonObject model = parseJsonObject(Files.readAllBytes(javaSource));
        // The fixed display transform drives every output coordinate, so models without it are
        // left alone.
        if (model == null || !model.has("elements") || !model.has("display")
                || !model.getAsJsonObject("display").has("fixed")) return data;

        JsonObject fixed = model.getAsJsonObject("display").getAsJsonObject("fixed");
        // Missing vectors default to zero rotation and translation and to unit scale.
        float[] rot = getVector(fixed, "rotation", 0f);
        float[] trans = getVector(fixed, "translation", 0f);
        float[] scale = getVector(fixed, "scale", 1f);
        // render_offset is added to every output point after the display transform.
        float[] renderOffset = config.has("render_offset")
                ? toFloatArray(config.getAsJsonArray("render_offset"))
                : new float[]{0f, 0f, 0f};
        // transformPoint handles only a rotation about X; any Y or Z rotation leaves the config
        // unchanged.
        if (rot[1] != 0f || rot[2] != 0f) return data;

        List<float[]> seats = new ArrayList<>();
        List<float[]> collisions = new ArrayList<>();
        List<float[]> elementBoxes = new ArrayList<>();
        // Collision defaults to on when the config has no "collision" key.
        boolean blockCollision = !config.has("collision") || config.get("collision").getAsBoolean();

        for (var el : model.getAsJsonArray("elements")) {
            JsonObject e = el.getAsJsonObject();
            if (!isMarkerElement(e)) {
                if (blockCollision) {
                    float[] b = getTransformedBounds(e, rot[0], trans, scale, renderOffset);
                    // Boxes 0.001 or thinner on any axis are not kept as collision candidates.
                    if (b[3] - b[0] > 0.001f && b[4] - b[1] > 0.001f && b[5] - b[2] > 0.001f) {
                        elementBoxes.add(b);
                    }
                }
                continue;
            }
            String name = e.get("name").getAsString();
            if (name.startsWith("seat")) {
                float[] f = toFloatArray(e.getAsJsonArray("from"));
                float[] t = toFloatArray(e.getAsJsonArray("to"));
                // A seat is the bottom center of its marker: X and Z midpoints at the lower Y,
                // taken from raw from/to without the marker's own rotation.
                seats.add(transformPoint(new float[]{(f[0] + t[0]) / 2f, f[1], (f[2] + t[2]) / 2f}, rot[0], trans, scale, renderOffset));
            } else {
                // Every marker that is not a seat lands here, so displayItem markers become
                // collision boxes too.
                collisions.add(getTransformedBounds(e, rot[0], trans, scale, renderOffset));
            }
        }

        // Explicit collision markers win; otherwise the visible elements are used.
        if (collisions.isEmpty()) collisions = elementBoxes;
        // With nothing to add, the original bytes are returned rather than a reformatted copy.
        if (seats.isEmpty() && collisions.isEmpty()) return data;
        if (!seats.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (float[] s : seats) {
                JsonArray p = new JsonArray();
                for (float v : s) p.add(roundCoord(v));
                arr.add(p);
            }
            // Seats and boxes are written with coordinates rounded to four decimals.
            config.add("seats", arr);
        }
        if (!collisions.isEmpty()) {
            JsonArray arr = new JsonArray();
            for (float[] b : collisions) {
                JsonArray box = new JsonArray();
                for (float v : b) box.add(roundCoord(v));
                arr.add(box);
            }
            config.add("collision_boxes", arr);
        }
        return gson.toJson(config).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] buildDecorBlock(JsonObject config, Path javaSource) throws IOException {
        // Without a source model the config is re-serialized without block data.
        if (!Files.isRegularFile(javaSource)) {
            return gson.toJson(config).getBytes(StandardCharsets.UTF_8);
        }

        JsonObject model = parseJsonObject(Files.readAllBytes(javaSource));
        if (model == null || !model.has("elements")) {
            return gson.toJson(config).getBytes(StandardCharsets.UTF_8);
        }

        List<float[]> boxes = new ArrayList<>();
        List<float[]> seats = new ArrayList<>();
        List<float[]> blocks = new ArrayList<>();
        List<Object[]> displays = new ArrayList<>();
        // Bounds use the same lift and horizontal shift as centerModelWithWallFlag but not its
        // lowering by extra layers, so Y here is measured from the ground.
        float groundOffset = getGroundOffset(model);
        boolean wallMounted = config.has("wall_mounted") && config.get("wall_mounted").getAsBoolean();
        float[] centeringOffsets = getOffsets(model, wallMounted);

        for (var el : model.getAsJsonArray("elements")) {
            JsonObject e = el.getAsJsonObject();
            // Markers get the same shifts as visible elements, so seats and display slots stay
            // aligned with the geometry.
            float[] b = getElementBounds(e);
            b[0] += centeringOffsets[0];
            b[3] += centeringOffsets[0];
            b[2] += centeringOffsets[1];
            b[5] += centeringOffsets[1];
            b[1] += groundOffset;
            b[4] += groundOffset;
            if (!isMarkerElement(e)) {
                boxes.add(b);
                continue;
            }
            if (e.get("name").getAsString().startsWith("seat")) {
                seats.add(new float[]{(b[0] + b[3]) / 2f, b[1], (b[2] + b[5]) / 2f});
            } else if (e.get("name").getAsString().startsWith("displayItem")) {
                // Display slot: index from the name, position at the marker's center.
                displays.add(new Object[]{parseDisplayIndex(e.get("name").getAsString()), new float[]{(b[0] + b[3]) / 2f, (b[1] + b[4]) / 2f, (b[2] + b[5]) / 2f}});
            } else {
                // The remaining markers are collision markers and become explicit block boxes.
                blocks.add(b);
            }
        }

        boolean collision = !config.has("collision") || config.get("collision").getAsBoolean();
        List<float[]> blockEntityBoxes = new ArrayList<>();
        // Explicit collision markers win over visible geometry. With none, visible boxes are used
        // only when collision is enabled, after dropping boxes flat on any axis.
        if (!blocks.isEmpty()) {
            blockEntityBoxes.addAll(blocks);
        } else if (collision) {
            for (float[] box : boxes) {
                if (box[3] - box[0] > 0.001f && box[4] - box[1] > 0.001f && box[5] - box[2] > 0.001f) {
                    blockEntityBoxes.add(box);
                }
            }
        }

        // The host layer is the same extra-layer count that lowers the rendered model.
        int hostY = countExtraLayers(model);
        Set<String> cells = getBlockCellKeys(boxes, hostY, wallMounted);

        JsonArray block = new JsonArray();
        // Keys are split back into integers, so each cell is written as an [x, y, z] array in
        // insertion order, host cells first.
        for (String key : cells) {
            JsonArray cell = new JsonArray();
            String[] parts = key.split(",");
            for (String part : parts) {
                cell.add(Integer.parseInt(part));
            }
            block.add(cell);
        }
        config.add("block_cells", block);
        config.addProperty("block_host", hostY);
        // Re-reads the source file to decide whether only the host cell is occupied.
        config.addProperty("single_cell", isSingleCell(javaSource, wallMounted));
        if (config.has("stackable") && config.get("stackable").getAsBoolean()) {
            // Stack height is the highest visible top above the floor, never below 0.
            float height = 0f;
            for (float[] box : boxes) {
                height = Math.max(height, box[4]);
            }
            config.addProperty("stack_height", roundCoord(height));
        }
        // Outline boxes are widened to at least half a pixel per axis; outline and collision boxes
        // are both deduplicated after rounding.
        config.add("block_outline", toUniqueBoxArray(padThinBoxes(boxes)));
        config.add("block_boxes", toUniqueBoxArray(blockEntityBoxes));
        JsonArray blockSeats = new JsonArray();
        for (float[] s : seats) {
            JsonArray p = new JsonArray();
            for (float v : s) p.add(roundCoord(v));
            blockSeats.add(p);
        }
        config.add("block_seats", blockSeats);
        if (!displays.isEmpty()) {
            config.add("block_displays", toDisplayArray(displays));
        }
        return gson.toJson(config).getBytes(StandardCharsets.UTF_8);
    }

    private static int parseDisplayIndex(String name) {
        // "displayItem" with no digits, or with non-digits after the prefix, maps to slot 1;
        // "displayItem3" maps to 3.
        Matcher m = Pattern.compile("^displayItem(\\d*)").matcher(name);
        if (m.find() && !m.group(1).isEmpty()) {
            return Integer.parseInt(m.group(1));
        }
        return 1;
    }

    private static JsonArray toDisplayArray(List<Object[]> displays) {
        // Sorts the caller's list in place; List.sort is stable, so equal indices keep their
        // encounter order. Only positions are written, so array order carries the slot number.
        displays.sort((a, b) -> Integer.compare((int) a[0], (int) b[0]));
        JsonArray result = new JsonArray();
        for (Object[] entry : displays) {
            JsonArray p = new JsonArray();
            for (float v : (float[]) entry[1]) p.add(roundCoord(v));
            result.add(p);
        }
        return result;
    }

    // Block cells (limited to a 5x4x5 area around the host) that the boxes occupy, as "x,y,z" keys.
    private static Set<String> getBlockCellKeys(List<float[]> boxes, int extraLayers, boolean wallMounted) {
        // Insertion order keeps the host cells first in the output; repeated cells collapse.
        Set<String> cells = new LinkedHashSet<>();
        cells.add("0,0,0");
        // The ground cell and the host cell are always present, even with no boxes; they coincide
        // when there are no extra layers.
        cells.add("0," + extraLayers + ",0");

        // Model-wide bounds feed getCellRange's far-edge test.
        float[] model = getBounds(boxes);

        for (float[] box : boxes) {
            // Boxes lying entirely at or below the floor occupy no cell.
            if (box[4] <= 0f) continue;
            int[] cx = getCellRange(box[0], box[3], model[0], model[3], false);
            // Vertical ranges are clipped at the floor so parts hanging below zero do not reach
            // layer -1.
            int[] cy = getCellRange(Math.max(0f, box[1]), box[4], Math.max(0f, model[1]), model[4], false);
            // Only Z takes the wall flag, matching the Z push against the far face in the wall
            // branch of the offset methods.
            int[] cz = getCellRange(box[2], box[5], model[2], model[5], wallMounted);
            for (int x = cx[0]; x <= cx[1]; x++) {
                for (int y = cy[0]; y <= cy[1]; y++) {
                    for (int z = cz[0]; z <= cz[1]; z++) {
                        if (Math.abs(x) > 2 || y < 0 || y > 3 || Math.abs(z) > 2) continue;
                        cells.add(x + "," + y + "," + z);
                    }
                }
            }
        }
        return cells;
    }

    private static float[] getShiftForBoxes(List<float[]> boxes, boolean wallMounted) {
        if (boxes.isEmpty()) return new float[]{0f, 0f};
        float[] b = getBounds(boxes);
        // Mirrors getOffsets but works on boxes already converted from Bedrock geometry rather
        // than on element JSON.
        if (!wallMounted) {
            return new float[]{getGridOffset(b[0], b[3]), getGridOffset(b[2], b[5])};
        }
        float dx = (b[3] - b[0] >= 15f)
                ? (float) Math.ceil(b[0] / 16f - halfOffset - 0.0001f) * 16f - b[0]
                : 0f;
        float dz = (b[5] - b[2] <= 16f)
                ? 15.99f - b[5]
                : 0f;
        return new float[]{dx, dz};
    }

    private static byte[] buildBedrockModel(JsonObject config) throws IOException {
        // "id" is required; "model" optionally names a different geometry file.
        String id = config.get("id").getAsString();
        String geoFile = config.has("model") ? config.get("model").getAsString() : id;
        // The path is resolved against the working directory.
        Path geoPath = Path.of("assets_source/picasso/geo/block/" + geoFile + ".geo.json");

        if (!Files.isRegularFile(geoPath)) {
            // A missing or invalid geo file is reported on stderr, and the config is returned
            // re-serialized without block data.
            System.err.println("[bedrock] " + id + ": missing " + geoPath);
            return gson.toJson(config).getBytes(StandardCharsets.UTF_8);
        }

        JsonObject geo = parseJsonObject(Files.readAllBytes(geoPath));
        if (geo == null || !geo.has("minecraft:geometry")) {
            System.err.println("[bedrock] " + id + ": " + geoPath + " has no minecraft:geometry");
            return gson.toJson(config).getBytes(StandardCharsets.UTF_8);
        }

        // Only the first geometry entry is read.
        JsonObject geometry = geo.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        // A missing, zero or negative block_scale falls back to 1.
        float blockScale = config.has("block_scale") && config.get("block_scale").getAsFloat() > 0f
                ? config.get("block_scale").getAsFloat() : 1f;
        List<float[]> boxes = new ArrayList<>();
        List<Object[]> displays = new ArrayList<>();
        List<float[]> seats = new ArrayList<>();

        for (var el : geometry.getAsJsonArray("bones")) {
            JsonObject bone = el.getAsJsonObject();
            // Bone inflate is scaled once here; a cube's own inflate replaces it rather than
            // adding to it.
            float boneInflate = (bone.has("inflate") ? bone.get("inflate").getAsFloat() : 0f) * blockScale;

            if (bone.has("cubes")) {
                for (var cubeEl : bone.getAsJsonArray("cubes")) {
                    JsonObject cube = cubeEl.getAsJsonObject();
                    float[] origin = toFloatArray(cube.getAsJsonArray("origin"));
                    float[] size = toFloatArray(cube.getAsJsonArray("size"));
                    for (int i = 0; i < 3; i++) {
                        origin[i] *= blockScale;
                        size[i] *= blockScale;
                    }
                    // Example for the box conversion below: origin [-8, 0, -8], size [16, 16, 16]
                    // and no inflate give X 0..16 (8-8 to 8+8), Y 0..16 and Z 0..16, one full
                    // block; inflate grows every face outward.
                    float inflate = cube.has("inflate") ? cube.get("inflate").getAsFloat() * blockScale : boneInflate;
                    for (int i = 0; i < 3; i++) {
                        // A negative size extends toward lower coordinates; moving the origin by
                        // it leaves a min corner plus a positive size.
                        if (size[i] < 0f) {
                            origin[i] += size[i];
                            size[i] = -size[i];
                        }
                    }
                    // Bedrock X is mirrored relative to Java block space.
                    boxes.add(new float[]{
                            8f - (origin[0] + size[0]) - inflate,
                            origin[1] - inflate,
                            8f + origin[2] - inflate,
                            8f - origin[0] + inflate,
                            origin[1] + size[1] + inflate,
                            8f + origin[2] + size[2] + inflate});
                }
            }

            // Locators give points rather than boxes; both the plain array form and the object
            // form with "offset" are accepted, and anything else is skipped.
            if (bone.has("locators")) {
                for (var locEntry : bone.getAsJsonObject("locators").entrySet()) {
                    JsonElement value = locEntry.getValue();
                    float[] loc = value.isJsonArray()
                            ? toFloatArray(value.getAsJsonArray())
                            : value.getAsJsonObject().has("offset")
                            ? toFloatArray(value.getAsJsonObject().getAsJsonArray("offset")) : null;
                    if (loc == null) continue;
                    // Locator points get the same X mirror, +8 recentering and scale as cube
                    // corners, but no inflate.
                    float[] pos = new float[]{8f - loc[0] * blockScale, loc[1] * blockScale, 8f + loc[2] * blockScale};
                    // Locators with other names are ignored.
                    if (locEntry.getKey().startsWith("displayItem")) {
                        displays.add(new Object[]{parseDisplayIndex(locEntry.getKey()), pos});
                    } else if (locEntry.getKey().startsWith("seat")) {
                        seats.add(pos);
                    }
                }
            }
        }

        boolean wallMounted = config.has("wall_mounted") && config.get("wall_mounted").getAsBoolean();
        // The horizontal shift is applied to boxes, display slots and seats alike so they stay
        // aligned; Y is left as authored, with no grounding.
        float[] shift = getShiftForBoxes(boxes, wallMounted);
        for (float[] box : boxes) {
            box[0] += shift[0];
            box[3] += shift[0];
            box[2] += shift[1];
            box[5] += shift[1];
        }
        for (Object[] entry : displays) {
            float[] pos = (float[]) entry[1];
            pos[0] += shift[0];
            pos[2] += shift[1];
        }
        for (float[] s : seats) {
            s[0] += shift[0];
            s[2] += shift[1];
        }

        // There are no collision markers here: block boxes are the non-flat geometry boxes when
        // collision is on, and empty otherwise.
        boolean collision = !config.has("collision") || config.get("collision").getAsBoolean();
        List<float[]> blockEntityBoxes = new ArrayList<>();
        if (collision) {
            for (float[] box : boxes) {
                if (box[3] - box[0] > 0.001f && box[4] - box[1] > 0.001f && box[5] - box[2] > 0.001f) {
                    blockEntityBoxes.add(box);
                }
            }
        }

        // Bedrock blocks always use host layer 0.
        Set<String> cells = getBlockCellKeys(boxes, 0, wallMounted);
        JsonArray block = new JsonArray();
        for (String key : cells) {
            JsonArray cell = new JsonArray();
            String[] parts = key.split(",");
            for (String part : parts) cell.add(Integer.parseInt(part));
            block.add(cell);
        }
        config.add("block_cells", block);
        config.addProperty("block_host", 0);
        // Single-cell is read from the computed cells, since only 0,0,0 is present then.
        config.addProperty("single_cell", cells.size() == 1);
        config.add("block_outline", toUniqueBoxArray(padThinBoxes(boxes)));
        config.add("block_boxes", toUniqueBoxArray(blockEntityBoxes));

        JsonArray blockSeats = new JsonArray();
        for (float[] s : seats) {
            JsonArray p = new JsonArray();
            for (float v : s) p.add(roundCoord(v));
            blockSeats.add(p);
        }
        config.add("block_seats", blockSeats);
        if (!displays.isEmpty()) {
            config.add("block_displays", toDisplayArray(displays));
        }

        // render_shift records the horizontal shift [dx, dz] applied above, rounded like other
        // coordinates.
        JsonArray renderShift = new JsonArray();
        renderShift.add(roundCoord(shift[0]));
        renderShift.add(roundCoord(shift[1]));
        config.add("render_shift", renderShift);

        return gson.toJson(config).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] buildSleepPoints(byte[] original, JsonObject config) throws IOException {
        String id = config.get("id").getAsString();
        String geoFile = config.has("model") ? config.get("model").getAsString() : id;
        Path geoPath = Path.of("assets_source/picasso/geo/block/" + geoFile + ".geo.json");
        // Every failure in this method returns the original bytes, not a reformatted copy.
        if (!Files.isRegularFile(geoPath)) return original;

        JsonObject geo = parseJsonObject(Files.readAllBytes(geoPath));
        if (geo == null || !geo.has("minecraft:geometry")) return original;

        JsonObject geometry = geo.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        List<Object[]> points = new ArrayList<>();
        for (var el : geometry.getAsJsonArray("bones")) {
            JsonObject bone = el.getAsJsonObject();
            if (!bone.has("locators")) continue;
            for (var locEntry : bone.getAsJsonObject("locators").entrySet()) {
                // Only locators named exactly "sleep" or "sleep" followed by digits match; "sleep"
                // alone is index 1.
                Matcher m = Pattern.compile("^sleep(\\d*)$").matcher(locEntry.getKey());
                if (!m.find()) continue;
                JsonElement value = locEntry.getValue();
                float[] loc = value.isJsonArray()
                        ? toFloatArray(value.getAsJsonArray())
                        : value.getAsJsonObject().has("offset")
                        ? toFloatArray(value.getAsJsonObject().getAsJsonArray("offset")) : null;
                // Sleep points keep raw locator coordinates, with no mirroring, recentering or
                // scaling, unlike buildBedrockModel.
                if (loc != null) {
                    int idx = m.group(1).isEmpty() ? 1 : Integer.parseInt(m.group(1));
                    points.add(new Object[]{idx, loc});
                }
            }
        }
        if (points.isEmpty()) return original;
        // Sorting by index makes the array order follow the numbering; equal indices keep
        // encounter order.
        points.sort((a, b) -> Integer.compare((int) a[0], (int) b[0]));
        JsonArray arr = new JsonArray();
        for (Object[] entry : points) {
            JsonArray p = new JsonArray();
            for (float v : (float[]) entry[1]) p.add(roundCoord(v));
            arr.add(p);
        }
        config.add("sleep_points", arr);
        return gson.toJson(config).getBytes(StandardCharsets.UTF_8);
    }

    public static boolean isSingleCell(Path javaSource, boolean wallMounted) throws IOException {
        JsonObject model = Files.isRegularFile(javaSource) ? parseJsonObject(Files.readAllBytes(javaSource)) : null;
        if (model == null || !model.has("elements")) return false;
        // Any extra layer puts the host cell above the ground cell, so the model cannot be
        // single-cell.
        if (countExtraLayers(model) != 0) return false;

        // Repeats buildDecorBlock's shifts for visible elements only, then stops at the first
        // occupied non-host cell.
        float groundOffset = getGroundOffset(model);
        float[] centeringOffsets = getOffsets(model, wallMounted);
        List<float[]> boxes = new ArrayList<>();
        for (var el : model.getAsJsonArray("elements")) {
            JsonObject e = el.getAsJsonObject();
            if (isMarkerElement(e)) continue;
            float[] b = getElementBounds(e);
            b[0] += centeringOffsets[0];
            b[3] += centeringOffsets[0];
            b[2] += centeringOffsets[1];
            b[5] += centeringOffsets[1];
            b[1] += groundOffset;
            b[4] += groundOffset;
            boxes.add(b);
        }

        // With only marker elements the list is empty, the loop never runs and the result is true.
        float[] modelBounds = getBounds(boxes);
        for (float[] box : boxes) {
            if (box[4] <= 0f) continue;
            int[] cx = getCellRange(box[0], box[3], modelBounds[0], modelBounds[3], false);
            int[] cy = getCellRange(Math.max(0f, box[1]), box[4], Math.max(0f, modelBounds[1]), modelBounds[4], false);
            int[] cz = getCellRange(box[2], box[5], modelBounds[2], modelBounds[5], wallMounted);

            for (int x = cx[0]; x <= cx[1]; x++) {
                for (int y = cy[0]; y <= cy[1]; y++) {
                    for (int z = cz[0]; z <= cz[1]; z++) {
                        // Cells outside the 5x4x5 window are ignored as in getBlockCellKeys, so
                        // geometry reaching farther out still counts as single-cell.
                        if (Math.abs(x) <= 2 && y >= 0 && y <= 3 && Math.abs(z) <= 2 && (x != 0 || y != 0 || z != 0)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private static float[] getBounds(List<float[]> boxes) {
        // Layout [minX, minY, minZ, maxX, maxY, maxZ], as in element bounds; an empty list leaves
        // the MAX sentinels in place.
        float[] b = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (float[] box : boxes) {
            for (int i = 0; i < 3; i++) {
                b[i] = Math.min(b[i], box[i]);
                b[i + 3] = Math.max(b[i + 3], box[i + 3]);
            }
        }
        return b;
    }

    // Thin boxes flush with a block border at the model's far edge are shifted half a pixel back into their cell.
    private static int[] getCellRange(float min, float max, float modelMin, float modelMax, boolean wallMounted) {
        int thin = max - min < 1f ? 1 : 0;
        int grid = Math.abs(max / 16f - Math.round(max / 16f)) < 0.0001f ? 1 : 0;
        // Example: a flat plane with from and to both at X=32 in a model spanning 0..32 overlaps
        // no cell and would fall back to cell 2. Shifted to 31.5, it falls back to cell 1.
        return thin != 0 && grid != 0 && max >= modelMax - 0.01f && (wallMounted || modelMax - modelMin > 16f)
                ? getCoveredCells(min - halfOffset, max - halfOffset)
                : getCoveredCells(min, max);
    }

    private static int[] getCoveredCells(float min, float max) {
        int first = Integer.MAX_VALUE;
        int last = Integer.MIN_VALUE;
        // One extra cell is scanned on each side, and a cell counts only when the box overlaps it
        // by at least one pixel. Example: min 4, max 20 gives cell 0 twelve pixels and cell 1
        // four, so [0, 1]; min 15.5, max 32 gives cell 0 only 0.5, so [1, 1].
        for (int cell = (int) Math.floor(min / 16f) - 1; cell <= (int) Math.ceil(max / 16f) + 1; cell++) {
            float overlap = Math.min(max, cell * 16f + 16f) - Math.max(min, cell * 16f);
            if (overlap >= 1f) {
                first = Math.min(first, cell);
                last = Math.max(last, cell);
            }
        }
        // Boxes thinner than a pixel overlap no cell that much and fall back to the cell
        // containing min.
        if (first == Integer.MAX_VALUE) {
            int fallback = (int) Math.floor(min / 16f);
            return new int[]{fallback, fallback};
        }
        return new int[]{first, last};
    }

    private static List<float[]> padThinBoxes(List<float[]> boxes) {
        List<float[]> result = new ArrayList<>();
        for (float[] box : boxes) {
            // Works on copies so the caller's boxes, still used for collision and cells, are not
            // widened.
            float[] padded = box.clone();
            for (int i = 0; i < 3; i++) {
                // Example: an axis from 4 to 4 becomes 3.75..4.25; axes already 0.5 or wider are
                // left alone.
                if (padded[i + 3] - padded[i] < 0.5f) {
                    float center = (padded[i] + padded[i + 3]) / 2f;
                    padded[i] = center - 0.25f;
                    padded[i + 3] = center + 0.25f;
                }
            }
            result.add(padded);
        }
        return result;
    }

    private static JsonArray toUniqueBoxArray(List<float[]> boxes) {
        JsonArray result = new JsonArray();
        // Keys use rounded values, so boxes differing only past the fourth decimal count as
        // duplicates; the first occurrence wins and order is kept.
        Set<String> keys = new HashSet<>();
        for (float[] box : boxes) {
            JsonArray array = new JsonArray();
            StringBuilder key = new StringBuilder();
            for (float value : box) {
                array.add(roundCoord(value));
                key.append(roundCoord(value)).append(',');
            }
            if (keys.add(key.toString())) result.add(array);
        }
        return result;
    }

    // Axis-aligned bounds of an element after applying its own rotation.
    private static float[] getElementBounds(JsonObject e) {
        float[] from = toFloatArray(e.getAsJsonArray("from"));
        float[] to = toFloatArray(e.getAsJsonArray("to"));
        double angle = 0;
        String axis = "y";
        // Defaults: no rotation, Y axis, pivot at the block center (8, 8, 8).
        float[] origin = {8f, 8f, 8f};
        if (e.has("rotation") && e.get("rotation").isJsonObject()) {
            JsonObject rotation = e.getAsJsonObject("rotation");
            angle = Math.toRadians(rotation.has("angle") ? rotation.get("angle").getAsDouble() : 0);
            axis = rotation.has("axis") ? rotation.get("axis").getAsString() : "y";
            if (rotation.has("origin")) origin = toFloatArray(rotation.getAsJsonArray("origin"));
        }

        float[] b = null;
        // All eight corners are rotated and the enclosing box taken, so rotation enlarges the
        // bounds. Example: a 0..16 square rotated 45 degrees about Y at the default pivot reaches
        // about -3.31..19.31 on X and Z.
        for (int xi = 0; xi < 2; xi++) {
            for (int yi = 0; yi < 2; yi++) {
                for (int zi = 0; zi < 2; zi++) {
                    float[] p = {xi == 0 ? from[0] : to[0], yi == 0 ? from[1] : to[1], zi == 0 ? from[2] : to[2]};
                    if (angle != 0) {
                        float px = p[0] - origin[0], py = p[1] - origin[1], pz = p[2] - origin[2];
                        double c = Math.cos(angle), s = Math.sin(angle);
                        p = switch (axis) {
                            case "x" -> new float[]{p[0], (float) (origin[1] + py * c - pz * s), (float) (origin[2] + py * s + pz * c)};
                            case "z" -> new float[]{(float) (origin[0] + px * c - py * s), (float) (origin[1] + px * s + py * c), p[2]};
                            // Any axis other than "x" or "z" rotates about Y.
                            default -> new float[]{(float) (origin[0] + px * c + pz * s), p[1], (float) (origin[2] - px * s + pz * c)};
                        };
                    }
                    // The first corner seeds the box; the result is [minX, minY, minZ, maxX, maxY,
                    // maxZ].
                    if (b == null) b = new float[]{p[0], p[1], p[2], p[0], p[1], p[2]};
                    else
                        for (int i = 0; i < 3; i++) {
                            b[i] = Math.min(b[i], p[i]);
                            b[i + 3] = Math.max(b[i + 3], p[i]);
                        }
                }
            }
        }
        return b;
    }

    // Bounds of an element after its own rotation and the item frame display transform.
    private static float[] getTransformedBounds(JsonObject e, float rotation, float[] translation, float[] scale, float[] renderOffset) {
        float[] from = toFloatArray(e.getAsJsonArray("from"));
        float[] to = toFloatArray(e.getAsJsonArray("to"));
        double angle = 0;
        String axis = "y";
        float[] origin = {8f, 8f, 8f};
        if (e.has("rotation") && e.get("rotation").isJsonObject()) {
            JsonObject rotationObj = e.getAsJsonObject("rotation");
            angle = Math.toRadians(rotationObj.has("angle") ? rotationObj.get("angle").getAsDouble() : 0);
            axis = rotationObj.has("axis") ? rotationObj.get("axis").getAsString() : "y";
            if (rotationObj.has("origin")) origin = toFloatArray(rotationObj.getAsJsonArray("origin"));
        }

        float[] b = null;
        for (int xi = 0; xi < 2; xi++) {
            for (int yi = 0; yi < 2; yi++) {
                for (int zi = 0; zi < 2; zi++) {
                    float[] p = {xi == 0 ? from[0] : to[0], yi == 0 ? from[1] : to[1], zi == 0 ? from[2] : to[2]};
                    if (angle != 0) {
                        float px = p[0] - origin[0], py = p[1] - origin[1], pz = p[2] - origin[2];
                        double c = Math.cos(angle), s = Math.sin(angle);
                        p = switch (axis) {
                            case "x" -> new float[]{p[0], (float) (origin[1] + py * c - pz * s), (float) (origin[2] + py * s + pz * c)};
                            case "z" -> new float[]{(float) (origin[0] + px * c - py * s), (float) (origin[1] + px * s + py * c), p[2]};
                            default -> new float[]{(float) (origin[0] + px * c + pz * s), p[1], (float) (origin[2] - px * s + pz * c)};
                        };
                    }
                    // The element's own rotation is applied first, then the display transform; the
                    // box encloses the transformed corners.
                    p = transformPoint(p, rotation, translation, scale, renderOffset);
                    if (b == null) b = new float[]{p[0], p[1], p[2], p[0], p[1], p[2]};
                    else
                        for (int i = 0; i < 3; i++) {
                            b[i] = Math.min(b[i], p[i]);
                            b[i + 3] = Math.max(b[i + 3], p[i]);
                        }
                }
            }
        }
        return b;
    }

    // Maps a model-space point (pixels) through the fixed display transform into world offsets.
    private static float[] transformPoint(float[] p, float rotation, float[] translation, float[] scale, float[] renderOffset) {
        // Pixels become block units centered on zero and scaled per axis: a coordinate of 8 maps
        // to 0, and 16 maps to 0.5 times the scale.
        float x = (p[0] / 16f - halfOffset) * scale[0], y = (p[1] / 16f - halfOffset) * scale[1], z = (p[2] / 16f - halfOffset) * scale[2];
        x += translation[0] / 16f;
        // Only the Y/Z plane turns, by the fixed display angle about X; X translation is added
        // before the turn and Y/Z translation after it.
        double c = Math.cos(Math.toRadians(rotation)), s = Math.sin(Math.toRadians(rotation));
        float ry = (float) (y * c - z * s);
        float rz = (float) (y * s + z * c);
        y = ry;
        z = rz;
        y += translation[1] / 16f;
        z += translation[2] / 16f;
        // Axes are swapped, negated and halved: model X gives world X, model Z gives world Y less
        // yOffset, model Y gives world Z, and render_offset is added last. Example: point (8, 8,
        // 8) at unit scale with no rotation or translation maps to [ro0, ro1 - yOffset, ro2].
        return new float[]{-(x * halfOffset) + renderOffset[0], -(z * halfOffset + yOffset) + renderOffset[1], -(y * halfOffset) + renderOffset[2]};
    }

    private static float roundCoord(float v) {
        // Rounds to four decimals, for example 1.23456 becomes 1.2346.
        return Math.round(v * 10000f) / 10000f;
    }

    private static float[] getVector(JsonObject parent, String key, float def) {
        // Missing keys get a three-component vector filled with def.
        return parent.has(key) ? toFloatArray(parent.getAsJsonArray(key)) : new float[]{def, def, def};
    }

    private static float[] toFloatArray(JsonArray array) {
        // Keeps the JSON array's length; callers index only the first three entries.
        float[] result = new float[array.size()];
        for (int i = 0; i < result.length; i++) result[i] = array.get(i).getAsFloat();
        return result;
    }

    private static JsonObject parseJsonObject(byte[] data) {
        try {
            JsonElement e = gson.fromJson(new String(data, StandardCharsets.UTF_8), JsonElement.class);
            // Parse failures and non-object roots both yield null, which every caller treats as a
            // signal to leave its input alone.
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException ignored) {
            return null;
        }
    }
}
