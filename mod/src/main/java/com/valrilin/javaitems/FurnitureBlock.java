/*
 * Defines a block whose single item can occupy several cells. Placement checks every cell of the
 * definition's layout, rotated to the facing. The anchor cell keeps the block entity, and
 * placeExtraCells fills the other cells with states whose OX, OY and OZ lead back to the anchor.
 * Outline and collision shapes are built per cell: the definition's pixel boxes are adjusted for
 * the mount variant, rotated, clipped to that cell, and cached under a key taken from the state.
 * Clicks, item use, breaking and neighbor updates on any cell are redirected to the anchor, and a
 * floor cover replaced by furniture is put back through RUG when that furniture breaks.
 */
package com.valrilin.javaitems;

import com.mojang.serialization.MapCodec;
import com.valrilin.items.FeatureFlags;
import com.valrilin.items.ItemDefinition;
import com.valrilin.items.PicassoHybridBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5250;
import net.minecraft.class_5819;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

/**
 * A furniture block that may span several cells. The anchor cell holds the
 * block entity; the other cells point back to it through OX, OY and OZ.
 */
public class FurnitureBlock extends class_2248 implements PicassoHybridBlock, class_2343 {
    public static final class_2753 FACING = class_2741.field_12481;
    // Cell offset from THIS block to the anchor (the clicked cell).
    // 2,0,2 means this block IS the anchor. Value 2 = offset 0.
    public static final class_2758 OX = class_2758.method_11867("ox", 0, 4);
    /**
     * OY is subtracted in getAnchorPos, so extra cells can only sit 0 to 5 cells above the anchor,
     * while OX and OZ cover offsets -2 to 2 on each side.
     */
    public static final class_2758 OY = class_2758.method_11867("oy", 0, 5);
    public static final class_2758 OZ = class_2758.method_11867("oz", 0, 4);
    /**
     * Set to 1 in the constructor when present, and folded into cacheKey so each layer count gets
     * its own shapes.
     */
    public static final class_2758 LAYERS = class_2758.method_11867("layers", 1, 16);
    // Layer count of a stacking block: the same "layers" property
    public static final class_2758 STACK_COUNT = LAYERS;
    // Registered by the single-cell and stacking subclasses
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    // Level of the floor cover this block replaced (0 = none)
    public static final class_2758 RUG = class_2758.method_11867("rug", 0, 32);
    // Mounting variant (0 = default); 1 and 2 re-orient the boxes, see rotateBoxes
    public static final class_2758 MOUNT = class_2758.method_11867("mount", 0, 2);

    /**
     * Every constructed instance is added, including those the codec creates, and nothing here
     * removes them.
     */
    public static final java.util.List<FurnitureBlock> INSTANCES = new java.util.ArrayList<>();

    /**
     * Subtracted from a seat's Y when the definition's seatDrop is 0 or less.
     */
    private static final float DEFAULT_SEAT_DROP = 0.55F;
    /**
     * Ticks between checks that a click-command user still has a screen open, used both for the
     * first schedule and for every re-schedule.
     */
    private static final int CLOSE_CHECK_DELAY = 10;

    private final ItemDefinition definition;
    private final MapCodec<FurnitureBlock> codec;
    /**
     * Shape caches keyed by cacheKey. They are filled lazily on the first query and never cleared,
     * so a definition's boxes must not change after shapes have been requested.
     */
    private final Map<Integer, class_265> outlineShapes = new ConcurrentHashMap<>();
    private final Map<Integer, class_265> collisionShapes = new ConcurrentHashMap<>();

    // Block entity type for storage furniture
    @Nullable
    public class_2591<StorageBlockEntity> storageEntityType;
    // Block entity type for all other furniture
    @Nullable
    public class_2591<PicassoFurnitureBlockEntity> furnitureEntityType;

    /**
     * The default state faces north and, when the offset properties exist, marks itself as the
     * anchor, so a state taken straight from the default counts as centered.
     */
    public FurnitureBlock(ItemDefinition definition, class_4970.class_2251 properties) {
        super(properties);
        this.definition = definition;
        // The codec rebuilds the block from new settings with the same definition, and each block
        // built this way also lands in INSTANCES.
        this.codec = class_2248.method_54094(settings -> new FurnitureBlock(definition, settings));
        class_2680 state = this.method_9595().method_11664()
                .method_11657(FACING, class_2350.field_11043);
        if (state.method_28498(OX)) {
            state = state.method_11657(OX, 2).method_11657(OY, 0).method_11657(OZ, 2);
        }
        if (state.method_28498(LAYERS)) {
            state = state.method_11657(LAYERS, 1);
        }
        if (state.method_28498(WATERLOGGED)) {
            state = state.method_11657(WATERLOGGED, false);
        }
        this.method_9590(state);
        INSTANCES.add(this);
    }

    protected MapCodec<? extends class_2248> method_53969() {
        return this.codec;
    }

    /**
     * Only FACING and the offsets are registered. For states of this class, the has-checks on
     * LAYERS, RUG and MOUNT therefore fail, and the code falls back to 0 or to the unchanged
     * state; a subclass that registers them turns those paths on.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, OX, OY, OZ);
    }

    /**
     * The name is literal text taken from the definition, so no translation key is involved.
     */
    @Override
    public class_5250 method_9518() {
        return class_2561.method_43470(this.definition.name);
    }

    public ItemDefinition getDefinition() {
        return this.definition;
    }

    /**
     * Quarter turns from north: north 0, east 1, south 2, west 3; any other direction counts as 0.
     */
    private static int rotationSteps(class_2350 facing) {
        return facing == class_2350.field_11034 ? 1 : facing == class_2350.field_11035 ? 2 : facing == class_2350.field_11039 ? 3 : 0;
    }

    // Rotates a box given in pixels by the given number of quarter turns:
    // each step maps (x, z) -> (16 - z, x).
    private static float[] rotateBox(float[] box, int steps) {
        float minX = box[0];
        float minZ = box[2];
        float maxX = box[3];
        float maxZ = box[5];
        // Only X and Z change, and Y is copied. Example: min (0, 2) max (4, 6) after one step
        // becomes min (10, 0) max (14, 4), since new minX = 16 - 6 and new minZ = old minX.
        for (int i = 0; i < steps; i++) {
            float newMinX = 16.0F - maxZ;
            float newMaxX = 16.0F - minZ;
            minZ = minX;
            maxZ = maxX;
            minX = newMinX;
            maxX = newMaxX;
        }
        return new float[] { minX, box[1], minZ, maxX, box[4], maxZ };
    }

    /**
     * Turns a cell offset by quarter turns, mapping (x, z) to (-z, x), which matches rotateBox: a
     * box covering cell z = 1 (16..32 px) ends up at -16..0 px, which is cell x = -1.
     */
    private static int[] rotateCell(int[] cell, int steps) {
        int x = cell[0];
        int z = cell[2];
        for (int i = 0; i < steps; i++) {
            int newX = -z;
            z = x;
            x = newX;
        }
        return new int[] { x, cell[1], z };
    }

    /**
     * Returns the layout's cells relative to the anchor, rotated to the facing, as new arrays.
     * With no blockCells defined, the anchor cell alone is returned. Rotated X and Z must stay
     * within -2..2 and Y within 0..5, the ranges OX, OY and OZ can hold.
     */
    public java.util.List<int[]> getCells(class_2350 facing) {
        java.util.List<int[]> result = new java.util.ArrayList<>();
        int steps = rotationSteps(facing);
        if (this.definition.blockCells == null || this.definition.blockCells.length == 0) {
            result.add(new int[] { 0, 0, 0 });
            return result;
        }
        for (int[] cell : this.definition.blockCells) {
            result.add(rotateCell(cell, steps));
        }
        return result;
    }

    /**
     * States without MOUNT, which includes every state of this class, report 0.
     */
    public static int getMount(class_2680 state) {
        return state.method_28498(MOUNT) ? state.method_11654(MOUNT).intValue() : 0;
    }

    // Re-orients every box for the mount variant: 1 turns around the X axis,
    // 2 flips around the Z axis
    private static float[][] rotateBoxes(float[][] boxes, int mount) {
        // Mount 0 or a null array returns the same array, not a copy.
        if (boxes == null || mount == 0) {
            return boxes;
        }
        float[][] result = new float[boxes.length][];
        for (int i = 0; i < boxes.length; i++) {
            float[] box = boxes[i];
            // Mount 1 maps (x, y, z) to (x, z, 16 - y); any other non-zero mount mirrors X and Y
            // and keeps Z. Where a coordinate is negated, min and max trade places so each box
            // keeps min below max.
            result[i] = mount == 1
                    ? new float[] { box[0], box[2], 16 - box[4], box[3], box[5], 16 - box[1] }
                    : new float[] { 16 - box[3], 16 - box[4], box[2], 16 - box[0], 16 - box[1], box[5] };
        }
        return result;
    }

    /**
     * ox, oy and oz give this cell's offset from the anchor in the already rotated frame, so each
     * box is rotated first and then clipped to that cell's 16-pixel window. A null array gives an
     * empty shape.
     */
    private class_265 buildShape(float[][] boxes, class_2350 facing, int ox, int oy, int oz) {
        if (boxes == null) {
            return class_259.method_1073();
        }
        int steps = rotationSteps(facing);
        class_265 shape = class_259.method_1073();
        for (float[] boxPx : boxes) {
            float[] box = rotateBox(boxPx, steps);
            // Clip the box to this cell. One box inside the cell stays
            // exactly as it is.
            float x1 = Math.max(box[0], ox * 16) - ox * 16;
            // Example: a box from 0 to 24 px in X on cell ox = 1 gives x1 = 16 - 16 = 0 and x2 =
            // min(24, 32) - 16 = 8, so half a block; on the anchor the same box keeps 0..16.
            float x2 = Math.min(box[3], ox * 16 + 16) - ox * 16;
            float y1 = Math.max(box[1], oy * 16) - oy * 16;
            float y2 = Math.min(box[4], oy * 16 + 16) - oy * 16;
            float z1 = Math.max(box[2], oz * 16) - oz * 16;
            float z2 = Math.min(box[5], oz * 16 + 16) - oz * 16;
            // The 0.001 threshold also drops boxes that only touch this cell's face.
            if (x2 - x1 <= 0.001f || y2 - y1 <= 0.001f || z2 - z1 <= 0.001f) {
                continue; // the box is entirely on another cell
            }
            shape = class_259.method_1084(shape, class_259.method_1081(
                    x1 / 16.0, y1 / 16.0, z1 / 16.0,
                    x2 / 16.0, y2 / 16.0, z2 / 16.0));
        }
        return shape;
    }

    private static int cacheKey(class_2680 state) {
        // Combines mount, layers, facing and cell offset into one key
        int layers = state.method_28498(LAYERS) ? state.method_11654(LAYERS).intValue() : 0;
        int off = state.method_28498(OX)
                ? state.method_11654(OX).intValue() * 100 + state.method_11654(OY).intValue() * 10
                        + state.method_11654(OZ).intValue()
                : 0;
        // OX, OY and OZ each fit in one decimal digit, and FACING's horizontal index takes the
        // thousands. Example: index 2 with OX 3, OY 0, OZ 2 and no mount or layers gives 2000 +
        // 302 = 2302.
        return getMount(state) * 100000 + layers * 10000 + state.method_11654(FACING).method_10161() * 1000 + off;
    }

    // Hook for subclasses to adjust the boxes before they are rotated
    protected float[][] stackBoxes(float[][] boxes, class_2680 state) {
        return boxes;
    }

    /**
     * Used by method_9576 as the count of the dropped stack; this class always returns 1.
     */
    protected int getStackCount(class_2680 state) {
        return 1;
    }

    /**
     * Reverses the encoding in placeExtraCells and returns the cell's position relative to the
     * anchor, so OX 1 yields an X offset of 1. A state without OX reads as the anchor.
     */
    private static int[] getOffset(class_2680 state) {
        if (!state.method_28498(OX)) {
            return new int[] { 0, 0, 0 };
        }
        return new int[] { 2 - state.method_11654(OX).intValue(), state.method_11654(OY).intValue(),
                2 - state.method_11654(OZ).intValue() };
    }

    /**
     * Outline per state: stackBoxes, then the mount re-orientation, then facing rotation and
     * clipping in buildShape. A cell that no outline box reaches gets a full cube instead of an
     * empty shape, so it stays targetable.
     */
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return this.outlineShapes.computeIfAbsent(cacheKey(state), key -> {
            int[] off = getOffset(state);
            float[][] transformed = rotateBoxes(stackBoxes(this.definition.blockOutline, state),
                    getMount(state));
            class_265 shape = buildShape(transformed,
                    state.method_11654(FACING), off[0], off[1], off[2]);
            return shape.method_1110() ? class_259.method_1077() : shape;
        });
    }

    /**
     * Same pipeline using blockBoxes, except that an empty result stays empty, so a cell can have
     * no collision yet still be targeted through its outline.
     */
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return this.collisionShapes.computeIfAbsent(cacheKey(state), key -> {
            int[] off = getOffset(state);
            float[][] transformed = rotateBoxes(stackBoxes(this.definition.blockBoxes, state),
                    getMount(state));
            return buildShape(transformed,
                    state.method_11654(FACING), off[0], off[1], off[2]);
        });
    }

    protected class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    protected float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 1.0f;
    }

    /**
     * True for the anchor, meaning OX 2, OY 0 and OZ 2, and for any state without OX.
     */
    public static boolean isCentered(class_2680 state) {
        return !state.method_28498(OX)
                || (state.method_11654(OX).intValue() == 2 && state.method_11654(OY).intValue() == 0
                        && state.method_11654(OZ).intValue() == 2);
    }

    /**
     * Example: OX 3, OY 1, OZ 2 gives pos + (1, -1, 0). The result comes only from the state, so
     * callers still check which block is found there.
     */
    public static class_2338 getAnchorPos(class_2338 pos, class_2680 state) {
        if (!state.method_28498(OX)) {
            return pos;
        }
        return pos.method_10069(state.method_11654(OX).intValue() - 2, -state.method_11654(OY).intValue(),
                state.method_11654(OZ).intValue() - 2);
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_2350 facing;
        // Wall furniture faces the clicked side, while other furniture faces the player, opposite
        // of the player's horizontal facing.
        if (this.definition.wallMounted) {
            // Wall furniture can only be placed on a horizontal side
            if (!context.method_8038().method_10166().method_10179()) {
                return null;
            }
            facing = context.method_8038();
        } else {
            facing = context.method_8042().method_10153();
        }
        // Every cell must be inside the build limit, and every cell other
        // than the clicked one must be replaceable.
        class_2338 at = context.method_8037();
        // The clicked cell is left out of the replaceable test because it is where the block goes.
        // Any failing cell returns null, which cancels the whole placement.
        for (int[] cell : getCells(facing)) {
            class_2338 other = at.method_10069(cell[0], cell[1], cell[2]);
            if (!context.method_8045().method_24794(other)) {
                return null;
            }
            if (!other.equals(at) && !context.method_8045().method_8320(other).method_45474()) {
                return null; // occupied by another block
            }
        }
        // Only the anchor state is returned here; the other cells are filled by placeExtraCells.
        return withFloorCover(context,
                this.method_9564().method_11657(FACING, facing));
    }

    // Placed into a floor cover block, the new block keeps the cover's level
    // in RUG so the cover can come back when it is broken.
    protected class_2680 withFloorCover(class_1750 context, class_2680 state) {
        // States without RUG, which includes this class, are returned unchanged.
        if (!state.method_28498(RUG)) {
            return state;
        }
        // Reads the state at the placement position itself, which is the cover being replaced when
        // method_9616 allowed it.
        class_2680 replacedState = context.method_8045().method_8320(context.method_8037());
        if (replacedState.method_26204() instanceof FurnitureBlock cover && cover.definition.floorCover) {
            int level = FurnitureRegistrar.encodeState(cover, replacedState.method_11654(FACING));
            // A level of 0 leaves RUG at its default.
            if (level > 0) {
                return state.method_11657(RUG, level);
            }
        }
        return state;
    }

    // A floor cover can be replaced from above by furniture that remembers
    // the cover level in RUG.
    @Override
    protected boolean method_9616(class_2680 state, class_1750 context) {
        // Only a click on the cover's top face while holding a FurnitureBlockItem qualifies. The item's
        // block must be furniture that is neither a cover nor bedrock and that has RUG, and this
        // cover must report a level above 0. Everything else uses the default replace rule.
        if (this.definition.floorCover && context.method_8038() == class_2350.field_11036
                && context.method_8041().method_7909() instanceof FurnitureBlockItem item
                && item.method_7711() instanceof FurnitureBlock placedBlock) {
            if (!placedBlock.definition.floorCover && !placedBlock.definition.bedrock && placedBlock.method_9564().method_28498(RUG)
                    && FurnitureRegistrar.encodeState(this, state.method_11654(FACING)) > 0) {
                return true;
            }
        }
        return super.method_9616(state, context);
    }

    @Override
    public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {
        super.method_9585(world, pos, state);
        // The cover comes back in the same cell only after super has run, set with flags 3. A
        // level for which FurnitureRegistrar.decodeState gives null restores nothing.
        if (state.method_28498(RUG) && state.method_11654(RUG).intValue() > 0) {
            class_2680 cover = FurnitureRegistrar.decodeState(state.method_11654(RUG));
            if (cover != null) {
                world.method_8652(pos, cover, 3);
            }
        }
    }

    // Fill the extra cells of a multi-cell placement
    public void placeExtraCells(class_1937 world, class_2338 anchorPos, class_2680 state) {
        // Each cell gets OX = 2 - x, OY = y and OZ = 2 - z, so getAnchorPos leads back: cell (1,
        // 0, -1) gets OX 1, OY 0, OZ 3. The anchor must already be in the world, because each set
        // with flags 3 updates neighbors, and method_9559 turns a child whose anchor is missing
        // into air. Existing blocks are overwritten without a check here.
        class_2350 facing = state.method_11654(FACING);
        for (int[] cell : getCells(facing)) {
            if (cell[0] == 0 && cell[1] == 0 && cell[2] == 0) {
                continue; // the anchor cell
            }
            class_2680 other = this.method_9564().method_11657(FACING, facing)
                    .method_11657(OX, 2 - cell[0])
                    .method_11657(OY, cell[1])
                    .method_11657(OZ, 2 - cell[2]);
            world.method_8652(anchorPos.method_10069(cell[0], cell[1], cell[2]), other, 3);
        }
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
            class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // A child block is only valid while its anchor stands there
        if (!isCentered(state)) {
            class_2680 anchor = world.method_8320(getAnchorPos(pos, state));
            if (!anchor.method_27852(this) || !isCentered(anchor)) {
                return class_2246.field_10124.method_9564();
            }
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        class_2338 anchorPos = getAnchorPos(pos, state);
        class_2680 anchorState = world.method_8320(anchorPos);
        // Breaking any cell breaks the whole furniture
        if (!world.method_8608() && anchorState.method_27852(this) && isCentered(anchorState)) {
            if (world.method_8321(anchorPos) instanceof class_1263 container) {
                // Container contents are scattered at the anchor before its cells go away.
                class_1264.method_5451(world, anchorPos, container);
            }
            // Remove all other cells around the anchor
            for (int[] cell : getCells(anchorState.method_11654(FACING))) {
                class_2338 cellPos = anchorPos.method_10069(cell[0], cell[1], cell[2]);
                if (!cellPos.equals(pos) && world.method_8320(cellPos).method_27852(this)) {
                    // Flag 35 is 3 plus the bit that suppresses block drops, so the other cells
                    // drop nothing, and the single stack below stands for the whole piece.
                    world.method_8652(cellPos, class_2246.field_10124.method_9564(), 35);
                }
            }
            // Creative players get no drop. The stack always spawns at the anchor, whichever cell
            // was broken.
            if (!player.method_7337()) {
                class_2248.method_9577(world, anchorPos, new class_1799(this, getStackCount(anchorState)));
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        // Bedrock definitions always use field_11456. Other definitions get the default render
        // type only when FeatureFlags.renderBlockModels() passes, and field_11455 otherwise.
        if (this.definition.bedrock) {
            return class_2464.field_11456;
        }
        return FeatureFlags.renderBlockModels() ? super.method_9604(state) : class_2464.field_11455;
    }

    public int getDisplayCount() {
        return this.definition.blockDisplays == null ? 0 : this.definition.blockDisplays.length;
    }

    @Nullable
    private PicassoFurnitureBlockEntity getEntity(class_1937 world, class_2338 anchorPos) {
        // Returns null when the definition has no displays or the anchor holds no
        // PicassoFurnitureBlockEntity, which sends callers to the default handling.
        if (getDisplayCount() <= 0 || !(world.method_8321(anchorPos) instanceof PicassoFurnitureBlockEntity entity)) {
            return null;
        }
        return entity;
    }

    // Puts one item from the hand into the first free slot of the block entity
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        class_2338 anchorPos = getAnchorPos(pos, state);
        PicassoFurnitureBlockEntity entity = getEntity(world, anchorPos);
        if (entity == null || stack.method_7960()) {
            return super.method_55765(stack, state, world, pos, player, hand, hit);
        }
        int firstFreeSlot = entity.firstFreeSlot();
        if (firstFreeSlot < 0) {
            return class_9062.field_47729; // no free slot
        }
        // The client reports success without touching the entity. The server inserts a one-item
        // copy of the stack and takes that item from non-creative players.
        if (world.method_8608()) {
            return class_9062.field_47728;
        }
        entity.method_5447(firstFreeSlot, stack.method_46651(1));
        if (!player.method_7337()) {
            stack.method_7934(1);
        }
        // The sound plays at the clicked cell, not at the anchor.
        world.method_8396(null, pos, class_3417.field_14667, class_3419.field_15245, 1.0f, 1.0f);
        return class_9062.field_47728;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // Every cell forwards the click to the anchor.
        class_2338 anchorPos = getAnchorPos(pos, state);
        class_2680 anchorState = world.method_8320(anchorPos);
        // Guards against a child whose anchor is gone. The branches below give storage priority
        // over a click command, then displays, then seats, and last a bare action animation.
        if (!anchorState.method_27852(this)) {
            return class_1269.field_5811;
        }
        // Storage furniture opens its inventory GUI
        if (this.definition.storageRows > 0) {
            // On the client every branch returns field_5812 without acting; the server does the
            // work and returns field_21466.
            if (world.method_8608()) {
                return class_1269.field_5812;
            }
            if (world.method_8321(anchorPos) instanceof class_3908 menuProvider) {
                player.method_17355(menuProvider);
            }
            return class_1269.field_21466;
        }
        // Furniture with a click command runs it as the player
        if (this.definition.clickCommand != null && !this.definition.clickCommand.isBlank()) {
            if (world.method_8608()) {
                return class_1269.field_5812;
            }
            // With an action animation it plays on every use and the user is
            // remembered for the close check.
            if (world.method_8321(anchorPos) instanceof PicassoFurnitureBlockEntity acEntity
                    && this.definition.actionAnimation != null) {
                acEntity.triggerAction();
                acEntity.user = player.method_5667();
                // Schedules method_9588 at the anchor so the close check runs after
                // CLOSE_CHECK_DELAY ticks.
                world.method_39279(anchorPos, this, CLOSE_CHECK_DELAY);
            }
            // The command runs with the player's own command source, so it uses that player's
            // permission level and position.
            if (player instanceof class_3222 serverPlayer && serverPlayer.method_5682() != null) {
                serverPlayer.method_5682().method_3734()
                        .method_44252(serverPlayer.method_5671(), this.definition.clickCommand);
            }
            return class_1269.field_21466;
        }
        // Furniture with displays opens its inventory
        PicassoFurnitureBlockEntity entity = getEntity(world, anchorPos);
        if (entity != null) {
            if (world.method_8608()) {
                return class_1269.field_5812;
            }
            player.method_17355(entity);
            return class_1269.field_21466;
        }
        // Furniture with seats lets the player sit down
        java.util.List<float[]> seats = getSeatBoxes();
        if (!seats.isEmpty()) {
            if (world.method_8608()) {
                return class_1269.field_5812; // wait for the server decision
            }
            // The pixel seat boxes go along with the anchor's facing and the exact hit point,
            // leaving the choice of seat to SeatEntity.placeSeat.
            return SeatEntity.placeSeat(world, player, anchorPos, anchorState.method_11654(FACING),
                    seats, hit.method_17784());
        }
        // Otherwise play the action animation on click
        if (this.definition.actionAnimation != null
                && world.method_8321(anchorPos) instanceof PicassoFurnitureBlockEntity actEntity) {
            if (world.method_8608()) {
                return class_1269.field_5812;
            }
            actEntity.triggerAction();
            return class_1269.field_21466;
        }
        return class_1269.field_5811;
    }

    // Checks whether the user still has a screen open nearby; once not, the
    // user is cleared and the close animation plays.
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Runs at the anchor, where method_55766 scheduled it. Without a remembered user nothing
        // happens, and no further tick is scheduled.
        if (!(world.method_8321(pos) instanceof PicassoFurnitureBlockEntity entity) || entity.user == null) {
            return;
        }
        class_1657 user = world.method_18470(entity.user);
        // The user still counts as using only while alive, not removed, with a screen other than
        // their own inventory open, and within 8 blocks of the anchor's center (squared distance
        // under 64).
        boolean stillUsing = user != null && user.method_5805() && !user.method_31481()
                && user.field_7512 != user.field_7498
                && user.method_5707(class_243.method_24953(pos)) < 64.0;
        if (stillUsing) {
            // Check again later
            world.method_39279(pos, this, CLOSE_CHECK_DELAY);
        } else {
            entity.user = null;
            if (this.definition.closeAnimation != null) {
                entity.triggerClose();
            }
        }
    }

    private java.util.List<float[]> getSeatBoxes() {
        java.util.List<float[]> result = new java.util.ArrayList<>();
        // blockSeats takes precedence; seatPx is used only when that yields nothing and it holds
        // exactly three values. The arrays are shared with the definition, not copied.
        if (this.definition.blockSeats != null) {
            for (float[] seat : this.definition.blockSeats) {
                result.add(seat);
            }
        }
        if (result.isEmpty() && this.definition.seatPx != null && this.definition.seatPx.length == 3) {
            result.add(this.definition.seatPx);
        }
        return result;
    }

    // World positions of the seats for the given facing, lowered by the seat drop
    public java.util.List<net.minecraft.class_243> getSeatPositions(class_2338 anchorPos, class_2350 facing) {
        java.util.List<net.minecraft.class_243> result = new java.util.ArrayList<>();
        int steps = rotationSteps(facing);
        float drop = this.definition.seatDrop > 0 ? this.definition.seatDrop
                : DEFAULT_SEAT_DROP;
        for (float[] seat : getSeatBoxes()) {
            // A seat point is passed as a zero-size box so rotateBox turns it like the shapes.
            // Example: seat (2, 8, 8) facing east (one step) becomes X = 16 - 8 = 8 and Z = 2,
            // giving anchor + (0.5, 0.5 - drop, 0.125).
            float[] p = rotateBox(new float[] { seat[0], seat[1], seat[2], seat[0], seat[1], seat[2] }, steps);
            result.add(new net.minecraft.class_243(
                    anchorPos.method_10263() + p[0] / 16.0,
                    anchorPos.method_10264() + p[1] / 16.0 - drop,
                    anchorPos.method_10260() + p[2] / 16.0));
        }
        return result;
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only the anchor gets a block entity. Storage takes precedence when both types are set,
        // and a definition whose matching type is still null gets none. A
        // PicassoFurnitureBlockEntity is created even with zero displays, sized by
        // getDisplayCount.
        if (this.definition.storageRows > 0 && this.storageEntityType != null && isCentered(state)) {
            return new StorageBlockEntity(this.storageEntityType, pos, state, this.definition.name,
                    this.definition.storageRows);
        }
        if (this.furnitureEntityType != null && isCentered(state)) {
            return new PicassoFurnitureBlockEntity(this.furnitureEntityType, pos, state, this.definition.name,
                    getDisplayCount());
        }
        return null;
    }
}
