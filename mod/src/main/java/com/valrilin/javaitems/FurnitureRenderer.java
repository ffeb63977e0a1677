/*
 * Renders furniture block entities: for bedrock definitions the GeckoLib model, shifted and
 * scaled, then each non-empty display slot's item at its configured spot. Shifts and positions are
 * given in sixteenths of a block for NORTH and turned in quarter steps to match FACING. Item size
 * is limited so the model's extent under its fixed display transform fits displaySize, with
 * extents cached per model.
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

/** Block entity renderer for furniture: the GeckoLib model of bedrock furniture and the
 *  items held in its display slots. */
public class FurnitureRenderer implements class_827<PicassoFurnitureBlockEntity> {
    private final PicassoGeoBlockRenderer geoRenderer;
    private final float[][] blockDisplays;
    private final float[] renderShift;
    private final float blockScale, displaySize;

    public FurnitureRenderer(class_5614.class_5615 ctx, FurnitureBlock block) {
        ItemDefinition def = block.getDefinition();
        this.blockDisplays = def.blockDisplays == null ? new float[0][] : def.blockDisplays;
        // A shift needs both an x and a z entry; missing or shorter arrays mean no shift.
        this.renderShift = def.renderShift != null && def.renderShift.length >= 2
            ? def.renderShift : new float[]{0, 0};
        this.blockScale = def.blockScale > 0 ? def.blockScale : 1f;
        // Configured in sixteenths, stored in blocks: the default 8 becomes 0.5.
        this.displaySize = (def.displaySize > 0 ? def.displaySize : 8f) / 16f;
        if (def.glowmask)
            LoggerFactory.getLogger("picasso").info("[picasso] furniture renderer created with glowmask for {} (bedrock: {})", def.id, def.bedrock);
        // Only bedrock furniture has a GeckoLib model to render.
        this.geoRenderer = def.bedrock ? new PicassoGeoBlockRenderer(
            class_2960.method_60655("picasso", def.model != null ? def.model : def.id),
            0, 0, 0, def.glowmask) : null;
    }

    private static int facingIndex(class_2350 f) {
        return switch (f) {
            case field_11034 -> 1; // EAST
            case field_11035 -> 2; // SOUTH
            case field_11039 -> 3; // WEST
            default -> 0;           // NORTH
        };
    }

    /** Renders the GeckoLib model, shifted by {@code renderShift}, then each display slot's item. */
    public void renderEntity(PicassoFurnitureBlockEntity be, float partialTick, class_4587 pose, class_4597 buffer, int packedLight, int packedOverlay) {
        class_2350 facing = be.method_11010().method_11654(FurnitureBlock.FACING);
        int steps = facingIndex(facing);
        if (geoRenderer != null) {
            // Each quarter step turns (dx, dz) into (-dz, dx): a shift of (2, 0) becomes (0, 2)
            // for EAST and (-2, 0) for SOUTH.
            float dx = renderShift[0], dz = renderShift[1];
            for (int i = 0; i < steps; i++) { // rotate (dx, dz) to match block facing
                float tmp = -dz; dz = dx; dx = tmp;
            }
            pose.method_22903();
            pose.method_22904(dx / 16.0, 0.0, dz / 16.0);
            if (blockScale != 1f) {
                // Scaling between these translations keeps the model centred in x and z with its
                // base still at y 0.
                pose.method_22904(0.5, 0.0, 0.5);
                pose.method_22905(blockScale, blockScale, blockScale);
                pose.method_22904(-0.5, 0.0, -0.5);
            }
            geoRenderer.method_3569(be, partialTick, pose, buffer, packedLight, packedOverlay);
            pose.method_22909();
        }
        // Each non-empty display slot renders its item at the slot's position, turned with the block.
        class_1937 world = be.method_10997();
        // Bounded by both the definition's positions and the entity's slots, so neither is indexed
        // past its end.
        int renderable = Math.min(blockDisplays.length, be.slotCount());
        for (int slot = 0; slot < renderable; slot++) {
            class_1799 display = be.method_5438(slot);
            if (display.method_7960()) continue;
            float displayX = blockDisplays[slot][0], displayZ = blockDisplays[slot][2];
            for (int i = 0; i < steps; i++) { // rotate slot coords to match block facing
                // Turns the position about the block centre (8, 8): a slot at x 4, z 2 becomes x
                // 14, z 4 for EAST.
                float tmp = 16.0f - displayZ; displayZ = displayX; displayX = tmp;
            }
            pose.method_22903();
            pose.method_22904(displayX / 16.0, blockDisplays[slot][1] / 16.0, displayZ / 16.0);
            pose.method_22907(class_7833.field_40716.rotationDegrees(180.0f - facing.method_10144()));
            // Position plus slot is the same seed passed to the render call, so the model measured
            // is the model drawn.
            float itemScale = getItemScale(display, world, (int)be.method_11016().method_10063() + slot);
            pose.method_22905(itemScale, itemScale, itemScale);
            class_310.method_1551().method_1480().method_23178(
                display, class_811.field_4318, packedLight, packedOverlay,
                pose, buffer, world, (int)be.method_11016().method_10063() + slot);
            pose.method_22909();
        }
    }

    // Scale that fits the item's model into displaySize, never enlarging it.
    private float getItemScale(class_1799 stack, class_1937 world, int seed) {
        class_1087 model = class_310.method_1551().method_1480().method_4019(stack, world, null, seed);
        // The extent depends only on the model, so one static cache serves every renderer whatever
        // its displaySize.
        float extent = modelScaleCache.computeIfAbsent(model, FurnitureRenderer::computeModelSize);
        // No quads gives -1; this comes to displaySize itself up to 0.5 (0.25 gives 0.25) and 0.5
        // for anything larger.
        if (extent <= 0) return Math.min(1.0f, displaySize / 0.5f) * 0.5f; // fallback: baked-in 0.5 scale
        // Only shrinks: extent 1.0 with display size 0.5 gives 0.5, while extent 0.25 would give 2
        // and is capped at 1.
        return Math.min(1.0f, displaySize / extent);
    }

    private static float computeModelSize(class_1087 model) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, minZ = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        boolean found = false;
        // A fixed seed keeps the quad selection, and so the cached extent, repeatable.
        class_5819 rng = class_5819.method_43049(42);
        // d = -1 asks for quads with no cull face, then each direction in turn, so every quad is
        // measured.
        for (int d = -1; d < class_2350.values().length; d++) {
            for (class_777 quad : model.method_4707(null, d < 0 ? null : class_2350.values()[d], rng)) {
                int[] v = quad.method_3357();
                for (int i = 0; i < 4; i++) {
                    // Vertex data holds eight ints per vertex, the first three being the float
                    // bits of x, y and z.
                    float vx = Float.intBitsToFloat(v[i * 8]);
                    float vy = Float.intBitsToFloat(v[i * 8 + 1]);
                    float vz = Float.intBitsToFloat(v[i * 8 + 2]);
                    minX = Math.min(minX, vx); maxX = Math.max(maxX, vx);
                    minY = Math.min(minY, vy); maxY = Math.max(maxY, vy);
                    minZ = Math.min(minZ, vz); maxZ = Math.max(maxZ, vz);
                    found = true;
                }
            }
        }
        if (!found) return -1;
        // Apply the fixed display transform, matching renderEntity
        class_4587 pose = new class_4587();
        model.method_4709().method_3503(class_811.field_4318).method_23075(false, pose);
        // Composed after the display transform, so vertices are first moved by -0.5 to centre the
        // unit block on the origin, then transformed.
        pose.method_22904(-0.5, -0.5, -0.5);
        Matrix4f mat = pose.method_23760().method_23761();
        float tMinX = Float.MAX_VALUE, tMinY = Float.MAX_VALUE, tMinZ = Float.MAX_VALUE;
        float tMaxX = -Float.MAX_VALUE, tMaxY = -Float.MAX_VALUE, tMaxZ = -Float.MAX_VALUE;
        // Bits 0, 1 and 2 of i pick min or max for x, y and z, giving the eight corners, so a
        // rotated box is measured by its transformed corners.
        for (int i = 0; i < 8; i++) {
            float x = ((i & 1) == 0) ? minX : maxX;
            float y = ((i & 2) == 0) ? minY : maxY;
            float z = ((i & 4) == 0) ? minZ : maxZ;
            Vector3f t = mat.transformPosition(new Vector3f(x, y, z));
            tMinX = Math.min(tMinX, t.x); tMaxX = Math.max(tMaxX, t.x);
            tMinY = Math.min(tMinY, t.y); tMaxY = Math.max(tMaxY, t.y);
            tMinZ = Math.min(tMinZ, t.z); tMaxZ = Math.max(tMaxZ, t.z);
        }
        float sizeX = tMaxX - tMinX, sizeY = tMaxY - tMinY, sizeZ = tMaxZ - tMinZ;
        // The largest side is the extent: a 0..1 cube under a transform scaling by 0.5 measures
        // 0.5.
        return Math.max(sizeX, Math.max(sizeY, sizeZ));
    }

    /**
     * Weak keys let an entry go once nothing else refers to the model.
     */
    private static final Map<class_1087, Float> modelScaleCache = new WeakHashMap<>();

    public boolean shouldRenderEntity(PicassoFurnitureBlockEntity be) { return true; }
    @Override public boolean method_3563(PicassoFurnitureBlockEntity e) { return shouldRenderEntity(e); }
    @Override public void method_3569(PicassoFurnitureBlockEntity e, float partialTick, class_4587 pose, class_4597 buffer, int packedLight, int packedOverlay) {
        renderEntity(e, partialTick, pose, buffer, packedLight, packedOverlay);
    }
}
