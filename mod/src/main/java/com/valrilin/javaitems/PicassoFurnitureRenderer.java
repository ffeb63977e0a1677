/*
 * Draws a furniture block entity each frame: an optional geo model shifted by a nudge that turns
 * with the block's facing, then each non-empty display slot's item placed, rotated and scaled
 * inside the block. The constructor reads the furniture definition once and fixes the display
 * positions, the nudge and the size limit. The render method turns the facing into quarter turns
 * and uses that count for both the geo nudge and the slot positions. Item scale comes from
 * measuring the item model's quads once and caching the result in a map shared by all instances.
 */
package com.valrilin.javaitems;

import com.valrilin.items.PicassoGeoBlockRenderer;
import com.valrilin.items.ItemDefinition;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.slf4j.LoggerFactory;

/**
 * Block-entity renderer for furniture. Draws the bedrock geo model, if the
 * definition has one, and the items held in the furniture's display slots,
 * with their positions turned to match the furniture's facing.
 */
public class PicassoFurnitureRenderer implements class_827<PicassoFurnitureBlockEntity> {
    /** Geo renderer for bedrock models; {@code null} otherwise. */
    private final PicassoGeoBlockRenderer geoRenderer;

    /** Per-slot display positions from the definition, [slot][x, y, z] in pixels. */
    private final float[][] blockDisplays;

    /** [x, z] render nudge in pixels from the definition. */
    private final float[] renderShift;

    /** Largest size, in blocks, a displayed item may span: "displaySize" / 16 (default 8 pixels). */
    private final float displaySize;

    /** Cached measured size per resolved item model (held weakly), to avoid re-measuring quads each frame. */
    private static final Map<class_1087, Float> modelScaleCache = new WeakHashMap<>();

    public PicassoFurnitureRenderer(class_5614.class_5615 context, FurnitureBlock source) {
        ItemDefinition definition = source.getDefinition();
        // A missing list becomes empty, so the slot loop in the render method runs zero times
        // instead of failing.
        blockDisplays = definition.blockDisplays != null ? definition.blockDisplays : new float[0][];
        // Anything shorter than two entries falls back to no nudge, so the render method can
        // always read indexes 0 and 1.
        renderShift = definition.renderShift != null && definition.renderShift.length >= 2
                ? definition.renderShift : new float[] { 0f, 0f };
        // For example, displaySize 12 gives 0.75 blocks; zero or a negative value falls back to 8
        // pixels, giving 0.5.
        displaySize = (definition.displaySize > 0 ? definition.displaySize : 8f) / 16f;
        if (definition.glowmask) {
            LoggerFactory.getLogger("picasso").info(
                    "[picasso] furniture renderer created with glowmask for {} (bedrock: {})", definition.id,
                    definition.bedrock);
        }
        // Only bedrock definitions get a geo renderer; the model path falls back to the definition
        // id when no model is named.
        geoRenderer = definition.bedrock ? new PicassoGeoBlockRenderer(
                class_2960.method_60655("picasso", definition.model != null ? definition.model : definition.id),
                0, 0, 0, definition.glowmask) : null;
    }

    /** Quarter turns for a facing: N=0, E=1, S=2, W=3. */
    private static int getRotationSteps(class_2350 direction) {
        return switch (direction) {
            case field_11034 -> 1; // EAST
            case field_11035 -> 2; // SOUTH
            case field_11039 -> 3; // WEST
            default -> 0; // NORTH
        };
    }

    @Override
    public void method_3569(PicassoFurnitureBlockEntity entity, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light, int overlay) {
        class_2350 facing = entity.method_11010().method_11654(FurnitureBlock.FACING);
        int rotationSteps = getRotationSteps(facing);

        if (geoRenderer != null) {
            // Shift the geo model by the definition's offset, turned with the facing.
            float ox = renderShift[0];
            float oz = renderShift[1];
            // Each step maps (x, z) to (-z, x), turning about the block origin; a shift of (2, 0)
            // becomes (0, 2) facing east and (-2, 0) facing south.
            for (int i = 0; i < rotationSteps; i++) { // rotate offset 90° per step.
                float tmp = -oz;
                oz = ox;
                ox = tmp;
            }
            matrices.method_22903();
            // Pixels become blocks here; saving before and restoring after keeps this shift away
            // from the slot items drawn below.
            matrices.method_22904(ox / 16f, 0, oz / 16f);
            geoRenderer.method_3569(entity, tickDelta, matrices, vertexConsumers, light, overlay);
            matrices.method_22909();
        }

        class_1937 world = entity.method_10997();

        // Bounding by both lengths keeps every index valid in the display table and the entity's
        // slots; each display row needs at least three values.
        int slots = Math.min(blockDisplays.length, entity.slotCount());
        for (int i = 0; i < slots; i++) {
            class_1799 stack = entity.method_5438(i);
            if (stack.method_7960()) {
                continue;
            }

            // Render the slot offset spun to match the furniture's facing.
            float ox = blockDisplays[i][0];
            float oz = blockDisplays[i][2];
            for (int r = 0; r < rotationSteps; r++) { // rotate offset 90° per step.
                // Each step maps (x, z) to (16 - z, x), a quarter turn about the block centre at
                // (8, 8); slot (4, 2) becomes (14, 4) facing east and (12, 14) facing south.
                float tmp = 16 - oz;
                oz = ox;
                ox = tmp;
            }
            float px = ox / 16f;
            float py = blockDisplays[i][1] / 16f;
            float pz = oz / 16f;

            matrices.method_22903();
            matrices.method_22904(px, py, pz);

            // Turn the displayed item to face the same way as the furniture.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(180f - facing.method_10144()));

            // Shrink the item so it spans at most the configured display size.
            float scale = getItemScale(stack, world, (int) entity.method_11016().method_10063() + i);
            matrices.method_22905(scale, scale, scale);

            class_310.method_1551().method_1480().method_23178(stack, class_811.field_4318, light, overlay,
                    matrices, vertexConsumers, world, (int) entity.method_11016().method_10063() + i);

            matrices.method_22909();
        }
    }

    /**
     * Scale factor fitting an item model so its bounding box spans at most
     * {@link #displaySize}. Measured once per distinct model via
     * {@link #measureModelSize}; models that can't be measured are treated as
     * half a block in size and then halved.
     */
    private float getItemScale(class_1799 stack, class_1937 world, int seed) {
        class_1087 model = class_310.method_1551().method_1480().method_4019(stack, world, null, seed);
        // A model that can't be measured is cached as -1, so it is never measured again.
        float size = modelScaleCache.computeIfAbsent(model, PicassoFurnitureRenderer::measureModelSize);
        if (size <= 0) {
            // With the default 0.5 limit this gives min(1, 1) * 0.5 = 0.5.
            return Math.min(1f, displaySize / 0.5f) * 0.5f; // unmeasurable model: assume half a block, then halve.
        }
        // Items are only shrunk, never enlarged: with a 0.5 limit a model 1.0 wide scales to 0.5,
        // while one 0.25 wide gets min(1, 2) = 1.
        return Math.min(1f, displaySize / size);
    }

    /**
     * Largest side of an item model's bounding box: its quads bounded over all
     * cullface passes, then the box's 8 corners put through the model's display
     * transform. -1 when the model has no quads to measure.
     */
    private static float measureModelSize(class_1087 model) {
        float loX = Float.MAX_VALUE, loY = Float.MAX_VALUE, loZ = Float.MAX_VALUE;
        float hiX = -Float.MAX_VALUE, hiY = -Float.MAX_VALUE, hiZ = -Float.MAX_VALUE;
        boolean measured = false;

        // A fixed seed makes the quad lists, and so the measured size, the same on every call.
        class_5819 random = class_5819.method_43049(42L);
        // Pass -1 asks for quads with no cull face, then each direction in turn, so every quad is
        // counted.
        for (int pass = -1; pass < class_2350.values().length; pass++) {
            for (class_777 quad : model.method_4707(null, pass < 0 ? null : class_2350.values()[pass], random)) {
                int[] vertices = quad.method_3357(); // 4 vertices x 8 ints, position first.
                for (int v = 0; v < 4; v++) {
                    float x = Float.intBitsToFloat(vertices[v * 8]);
                    float y = Float.intBitsToFloat(vertices[v * 8 + 1]);
                    float z = Float.intBitsToFloat(vertices[v * 8 + 2]);
                    loX = Math.min(loX, x); hiX = Math.max(hiX, x);
                    loY = Math.min(loY, y); hiY = Math.max(hiY, y);
                    loZ = Math.min(loZ, z); hiZ = Math.max(hiZ, z);
                    measured = true;
                }
            }
        }
        if (!measured) {
            // No quads means no bounds; the -1 sends the caller to its half-block fallback.
            return -1f;
        }

        // Apply the model's display transform around the block center.
        class_4587 matrixStack = new class_4587();
        // The display transform is taken for the same display context the render method draws
        // with, so the measured size matches what is drawn.
        model.method_4709().method_3503(class_811.field_4318).method_23075(false, matrixStack);
        // The box is moved to be centred on the origin after the display transform is set up, so
        // scaling and rotation act about the model's centre.
        matrixStack.method_22904(-0.5, -0.5, -0.5);
        Matrix4f matrix = matrixStack.method_23760().method_23761();

        // Bounds of the transformed box corners.
        float tLoX = Float.MAX_VALUE, tLoY = Float.MAX_VALUE, tLoZ = Float.MAX_VALUE;
        float tHiX = -Float.MAX_VALUE, tHiY = -Float.MAX_VALUE, tHiZ = -Float.MAX_VALUE;
        // Bits 0, 1 and 2 of the corner index choose the low or high x, y and z, covering all
        // eight corners.
        for (int corner = 0; corner < 8; corner++) {
            Vector3f point = matrix.transformPosition(new Vector3f(
                    (corner & 1) == 0 ? loX : hiX, (corner & 2) == 0 ? loY : hiY, (corner & 4) == 0 ? loZ : hiZ));
            tLoX = Math.min(tLoX, point.x); tHiX = Math.max(tHiX, point.x);
            tLoY = Math.min(tLoY, point.y); tHiY = Math.max(tHiY, point.y);
            tLoZ = Math.min(tLoZ, point.z); tHiZ = Math.max(tHiZ, point.z);
        }
        // An untransformed cube from 0 to 1 measures 1.0.
        return Math.max(tHiX - tLoX, Math.max(tHiY - tLoY, tHiZ - tLoZ));
    }

    @Override
    public boolean method_3563(PicassoFurnitureBlockEntity entity) {
        return true;
    }
}
