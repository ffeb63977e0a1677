/*
 * Turns a ItemDefinition into a placeable block whose piece can cover several cells. One
 * origin cell holds the facing and the block entity, and every other cell stores its step back to
 * that origin in the ox, oy and oz properties. Placement checks all rotated cells,
 * FurnitureBlockItem then calls spawnOffsetBlocks to fill them, and neighbor updates turn any cell
 * whose origin is gone into air. Shapes are cut per cell from the definition's pixel boxes after
 * rotation and cached per state key. Right-clicks on any cell act on the origin, and breaking any
 * cell clears the whole piece and drops it once.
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

// A furniture block built from a ItemDefinition. Pieces spanning several
// cells fill the extra cells with offset states that point back to the origin.
public class FurnitureBlock extends class_2248 implements PicassoHybridBlock, class_2343 {
    /**
     * Facing shared by all cells of a piece; rotationIndex turns it into 0 to 3 clockwise quarter
     * turns.
     */
    public static final class_2753 facing = class_2741.field_12481;
    public static final class_2758 offsetX;
    public static final class_2758 offsetY;
    public static final class_2758 offsetZ;
    public static final class_2758 layers;
    public static final class_2758 rug;
    public static final class_2758 mount;
    // every FurnitureBlock constructed
    public static final List<FurnitureBlock> instances = new ArrayList<>();

    // how far below the seat pixel a rider sits when the definition gives no seatDrop
    private static final float DEFAULT_SEAT_DROP = 0.55F;
    // delay in ticks between checks whether the user of an action is still viewing
    private static final int CLOSE_CHECK_DELAY = 10;

    /**
     * Fixed per block; every shape, cell list, seat and interaction below is read from it.
     */
    private final ItemDefinition definition;
    private final MapCodec<FurnitureBlock> codec;
    // outline and collision shapes, cached per state key
    private final Map<Integer, class_265> outlineCache = new ConcurrentHashMap<>();
    private final Map<Integer, class_265> boxCache = new ConcurrentHashMap<>();

    static {
        // Offsets are stored shifted by 2 in x and z, so ox and oz 0..4 mean cell steps -2..2 and
        // the origin is (2, 0, 2); oy 0..5 is the upward step with no shift. Rotated cells must
        // stay inside these ranges, because method_11657 only accepts declared values.
        offsetX = class_2758.method_11867("ox", 0, 4);
        offsetY = class_2758.method_11867("oy", 0, 5);
        offsetZ = class_2758.method_11867("oz", 0, 4);
        // rug 0 means no recorded floor cover and mount 0 means no tilt.
        layers = class_2758.method_11867("layers", 1, 16);
        rug = class_2758.method_11867("rug", 0, 32);
        mount = class_2758.method_11867("mount", 0, 2);
    }

    /**
     * Both entity types stay null until assigned from outside; while null, method_10123 creates no
     * entity of that kind.
     */
    @Nullable
    public class_2591<StorageBlockEntity> storageEntityType;
    @Nullable
    public class_2591<PicassoFurnitureBlockEntity> furnitureEntityType;

    public FurnitureBlock(ItemDefinition definition, class_4970.class_2251 settings) {
        super(settings);
        this.definition = definition;
        // The codec supplies only settings, so the lambda closes over this definition to rebuild
        // an equal block.
        this.codec = method_54094((props) -> new FurnitureBlock(definition, props));

        // The default state faces field_11043 and, when offset properties exist, is the origin (2,
        // 0, 2), so a plain method_9564 call yields an origin cell.
        class_2680 defaultState = this.method_9595().method_11664().method_11657(facing, class_2350.field_11043);
        if (defaultState.method_28498(offsetX)) {
            defaultState = defaultState.method_11657(offsetX, 2).method_11657(offsetY, 0).method_11657(offsetZ, 2);
        }
        if (defaultState.method_28498(layers)) {
            defaultState = defaultState.method_11657(layers, 1);
        }

        this.method_9590(defaultState);
        // Every construction is recorded, including blocks rebuilt through the codec.
        instances.add(this);
    }

    protected MapCodec<? extends class_2248> method_53969() {
        return this.codec;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only facing and the three offsets are registered here, so for this class's states the
        // method_28498 checks for layers, rug and mount are false and those paths take their
        // fallbacks.
        builder.method_11667(new class_2769[]{facing, offsetX, offsetY, offsetZ});
    }

    @Override
    public class_5250 method_9518() {
        // The display name is the definition's name as literal text, not a translation key.
        return class_2561.method_43470(this.definition.name);
    }

    public ItemDefinition getDefinition() {
        return this.definition;
    }

    // facing -> rotation count clockwise around Y (north = 0)
    private static int rotationIndex(class_2350 direction) {
        // field_11034 gives 1, field_11035 2, field_11039 3; every other direction, including
        // field_11043 and the vertical ones, gives 0.
        int r;
        switch (direction) {
            case field_11034: r = 1; break;
            case field_11035: r = 2; break;
            case field_11039: r = 3; break;
            default: r = 0;
        }
        return r;
    }

    // rotates a pixel-space box [x1,y1,z1,x2,y2,z2] clockwise r times around Y
    private static float[] rotateBox(float[] box, int r) {
        // One quarter turn maps (x, z) to (16 - z, x) and keeps y; taking 16 - z2 as the new
        // minimum keeps min before max. Example: [0,0,2,4,8,6] with r = 1 gives [10,0,0,14,8,4].
        // Values outside 0..16, from boxes reaching into neighbor cells, turn by the same formula.
        float x1 = box[0], z1 = box[2], x2 = box[3], z2 = box[5];
        for (int i = 0; i < r; ++i) {
            float nx1 = 16.0F - z2;
            float nx2 = 16.0F - z1;
            float nz1 = x1;
            float nz2 = x2;
            x1 = nx1; x2 = nx2; z1 = nz1; z2 = nz2;
        }
        return new float[]{x1, box[1], z1, x2, box[4], z2};
    }

    // rotates an offset [x, y, z] same direction as rotateBox
    private static int[] rotateOffset(int[] offset, int r) {
        // Whole-cell version of the rotateBox turn: (x, z) becomes (-z, x). A box at x 16..32
        // lands at z 16..32 in rotateBox, just as cell [1,0,0] becomes [0,0,1] here, so shapes and
        // cells stay aligned. Example: [0,0,1] with r = 1 gives [-1,0,0].
        int x = offset[0], z = offset[2];
        for (int i = 0; i < r; ++i) {
            int nx = -z;
            int nz = x;
            x = nx; z = nz;
        }
        return new int[]{x, offset[1], z};
    }

    // tilts the boxes for the mount variants 1 and 2
    private static float[][] rotateBoxes(float[][] boxes, int r) {
        // Null boxes and mount 0 return the same array, without a copy.
        if (boxes == null || r == 0) {
            return boxes;
        }
        float[][] result = new float[boxes.length][];
        for (int i = 0; i < boxes.length; ++i) {
            float[] box = boxes[i];
            if (r == 1) {
                // Mount 1 swaps y and z: the new y comes from the old z, the new z from 16 minus
                // the old y, with bounds exchanged so min stays before max.
                result[i] = new float[]{box[0], box[2], 16.0F - box[4], box[3], box[5], 16.0F - box[1]};
            } else {
                // Mount 2 mirrors x and y across the cell (16 minus, bounds exchanged) and leaves
                // z as it is.
                result[i] = new float[]{16.0F - box[3], 16.0F - box[4], box[2], 16.0F - box[0], 16.0F - box[1], box[5]};
            }
        }
        return result;
    }

    // the model boxes (pixels) -> the shape of the cell at the given offset
    // from the origin, rotated for facing
    private class_265 buildShape(float[][] boxes, class_2350 facingDirection, int originCellOffsetX, int originCellOffsetY, int originCellOffsetZ) {
        // A definition without boxes gives every cell an empty shape.
        if (boxes == null) {
            return class_259.method_1073();
        }
        int r = rotationIndex(facingDirection);
        class_265 shape = class_259.method_1073();
        for (float[] b : boxes) {
            float[] rb = rotateBox(b, r);
            // clipped to this cell, in cell-local pixels
            float gx1 = Math.max(rb[0], originCellOffsetX * 16.0F) - originCellOffsetX * 16.0F;
            // Example: a rotated box spanning x 8..24 in the cell with x step 1 gives max(8,16)-16
            // = 0 and min(24,32)-16 = 8, so this cell gets 0..8 while the origin cell gets 8..16.
            float gx2 = Math.min(rb[3], originCellOffsetX * 16.0F + 16.0F) - originCellOffsetX * 16.0F;
            float gy1 = Math.max(rb[1], originCellOffsetY * 16.0F) - originCellOffsetY * 16.0F;
            float gy2 = Math.min(rb[4], originCellOffsetY * 16.0F + 16.0F) - originCellOffsetY * 16.0F;
            float gz1 = Math.max(rb[2], originCellOffsetZ * 16.0F) - originCellOffsetZ * 16.0F;
            float gz2 = Math.min(rb[5], originCellOffsetZ * 16.0F + 16.0F) - originCellOffsetZ * 16.0F;
            // Parts of a box outside this cell come out with zero or negative size and are
            // skipped; the 0.001 pixel margin also drops slivers left by float rounding.
            if (gx2 - gx1 <= 0.001F || gy2 - gy1 <= 0.001F || gz2 - gz1 <= 0.001F) {
                continue;
            }
            // Pixel bounds are divided by 16 to get block units before the box is joined into the
            // shape.
            shape = class_259.method_1084(shape, class_259.method_1081(gx1 / 16.0, gy1 / 16.0, gz1 / 16.0, gx2 / 16.0, gy2 / 16.0, gz2 / 16.0));
        }
        return shape;
    }

    /**
     * Packs every state value that affects shape into one int: ox*100 + oy*10 + oz (at most 454),
     * facing's method_10161 value in the thousands, layers in the ten-thousands, mount in the
     * hundred-thousands. Example: facing value 2 at the origin (2, 0, 2) with no layers or mount
     * gives 2000 + 200 + 2 = 2202.
     */
    private static int stateKey(class_2680 state) {
        int layerIdx = state.method_28498(layers) ? state.method_11654(layers) : 0;
        int off = state.method_28498(offsetX)
                ? state.method_11654(offsetX) * 100 + state.method_11654(offsetY) * 10 + state.method_11654(offsetZ)
                : 0;
        return getMount(state) * 100000 + layerIdx * 10000 + state.method_11654(facing).method_10161() * 1000 + off;
    }

    // hook for subclasses to adjust the boxes per state
    protected float[][] adjustBoxes(float[][] boxes, class_2680 state) {
        // Runs before the mount and facing rotations, so subclasses work in the definition's
        // unrotated pixel space.
        return boxes;
    }

    // number of items dropped when the piece is broken
    protected int getStackCount(class_2680 state) {
        return 1;
    }

    // this cell's position relative to the origin cell; all-zero for states
    // without offset properties
    private static int[] getOffset(class_2680 state) {
        if (!state.method_28498(offsetX)) {
            return new int[]{0, 0, 0};
        }
        // Undoes the shift: ox 3, oy 1, oz 2 gives [-1, 1, 0], the step from the origin to this
        // cell.
        return new int[]{2 - state.method_11654(offsetX), state.method_11654(offsetY), 2 - state.method_11654(offsetZ)};
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Built once per stateKey value and reused for every later state with the same key. Boxes
        // go through adjustBoxes, then the mount rotation, then the facing rotation and clipping
        // to this cell.
        return this.outlineCache.computeIfAbsent(stateKey(state), key -> {
            int[] off = getOffset(state);
            class_265 shape = buildShape(this.rotateBoxes(this.adjustBoxes(this.definition.blockOutline, state), FurnitureBlock.getMount(state)), state.method_11654(facing), off[0], off[1], off[2]);
            // A cell whose clipped outline is empty gets a full cube instead, so every cell of the
            // piece can still be aimed at and broken.
            return shape.method_1110() ? class_259.method_1077() : shape;
        });
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Same steps as the outline but from blockBoxes, and an empty result is kept, leaving that
        // cell without collision.
        return this.boxCache.computeIfAbsent(stateKey(state), key -> {
            int[] off = getOffset(state);
            return buildShape(this.rotateBoxes(this.adjustBoxes(this.definition.blockBoxes, state), FurnitureBlock.getMount(state)), state.method_11654(facing), off[0], off[1], off[2]);
        });
    }

    protected class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return class_259.method_1073();
    }

    protected float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 1.0F;
    }

    public static boolean isOriginState(class_2680 state) {
        // True for blocks without offset properties and for cells whose offsets are exactly (2, 0,
        // 2).
        return !state.method_28498(offsetX) || state.method_11654(offsetX) == 2 && state.method_11654(offsetY) == 0 && state.method_11654(offsetZ) == 2;
    }

    public static class_2338 getOffsetPos(class_2338 pos, class_2680 state) {
        if (!state.method_28498(offsetX)) {
            return pos;
        }
        // Subtracts this cell's step to reach the origin: ox 3, oy 1, oz 2 gives pos + (1, -1, 0).
        // Without offsets pos comes back unchanged, so callers can treat every state the same way.
        return pos.method_10069(state.method_11654(offsetX) - 2, -state.method_11654(offsetY), state.method_11654(offsetZ) - 2);
    }

    public static int getMount(class_2680 state) {
        return state.method_28498(mount) ? state.method_11654(mount) : 0;
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 ctx) {
        class_2350 direction;
        if (this.definition.wallMounted) {
            // Wall-mounted pieces need a clicked side on a horizontal axis and face that side; a
            // top or bottom click returns null, which cancels placement.
            if (!ctx.method_8038().method_10166().method_10179()) {
                return null;
            }
            direction = ctx.method_8038();
        } else {
            // Free-standing pieces face opposite to the player's horizontal facing, that is,
            // toward the player.
            direction = ctx.method_8042().method_10153();
        }

        class_2338 origin = ctx.method_8037();
        // Every rotated cell must be inside the world's build range. Every cell except the origin,
        // which the normal placement already checks, must also be replaceable. Any failure returns
        // null, so no partial piece is placed.
        for (int[] offset : this.getCells(direction)) {
            class_2338 cellPos = origin.method_10069(offset[0], offset[1], offset[2]);
            if (!ctx.method_8045().method_24794(cellPos)) {
                return null;
            }
            if (!cellPos.equals(origin) && !ctx.method_8045().method_8320(cellPos).method_45474()) {
                return null;
            }
        }
        // Only the origin state is returned; the other cells are written later by
        // spawnOffsetBlocks.
        return this.applyFloorCover(ctx, this.method_9564().method_11657(facing, direction));
    }

    // records a floor cover replaced by this placement in the rug property
    protected class_2680 applyFloorCover(class_1750 ctx, class_2680 state) {
        if (!state.method_28498(rug)) {
            return state;
        }
        // Reads the block still at the placement position, which is the floor cover that
        // method_9616 allowed to be replaced.
        class_2680 below = ctx.method_8045().method_8320(ctx.method_8037());
        if (below.method_26204() instanceof FurnitureBlock furnitureBlock && furnitureBlock.definition.floorCover) {
            int coverState = FurnitureRegistrar.encodeState(furnitureBlock, below.method_11654(facing));
            // An encoded value of 0 or less can't be recorded, so the state stays without a cover.
            if (coverState > 0) {
                return state.method_11657(rug, coverState);
            }
        }
        return state;
    }

    // a floor cover may be replaced by furniture that can record it in its rug state
    @Override
    protected boolean method_9616(class_2680 state, class_1750 ctx) {
        // Replacement is allowed only when the top face of this cover is clicked with a furniture
        // item whose block is neither a cover nor bedrock and has a rug property, and only when
        // this cover and its facing encode to a positive value, the same test applyFloorCover uses
        // to store it. Otherwise the superclass decides.
        if (this.definition.floorCover
                && ctx.method_8038() == class_2350.field_11036
                && ctx.method_8041().method_7909() instanceof FurnitureBlockItem furnitureBlockItem
                && furnitureBlockItem.method_7711() instanceof FurnitureBlock furnitureBlock
                && !furnitureBlock.definition.floorCover
                && !furnitureBlock.definition.bedrock
                && furnitureBlock.method_9564().method_28498(rug)
                && FurnitureRegistrar.encodeState(this, state.method_11654(facing)) > 0) {
            return true;
        }
        return super.method_9616(state, ctx);
    }

    // when broken, puts back the floor cover this piece replaced
    @Override
    public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {
        // Normal break handling runs first, then the decoded cover is written back into the
        // emptied cell with flags 3; a rug of 0 or a value that decodes to null leaves the cell as
        // it is.
        super.method_9585(world, pos, state);
        if (state.method_28498(rug) && state.method_11654(rug) > 0) {
            class_2680 fill = FurnitureRegistrar.decodeState(state.method_11654(rug));
            if (fill != null) {
                world.method_8652(pos, fill, 3);
            }
        }
    }

    // [x, y, z] cell steps occupied from the origin, rotated for facing
    public List<int[]> getCells(class_2350 facingDirection) {
        List<int[]> cells = new ArrayList<>();
        int r = rotationIndex(facingDirection);
        // A missing or empty blockCells list means a single-cell piece at [0,0,0]. Each listed
        // cell is turned r quarter turns by rotateOffset, and the list is rebuilt on every call.
        if (this.definition.blockCells != null && this.definition.blockCells.length != 0) {
            for (int[] c : this.definition.blockCells) {
                cells.add(rotateOffset(c, r));
            }
        } else {
            cells.add(new int[]{0, 0, 0});
        }
        return cells;
    }

    public void spawnOffsetBlocks(class_1937 world, class_2338 pos, class_2680 originState) {
        class_2350 direction = originState.method_11654(facing);
        for (int[] offset : this.getCells(direction)) {
            // The item has already placed the origin, so only the other cells are written.
            if (offset[0] == 0 && offset[1] == 0 && offset[2] == 0) {
                continue;
            }
            // Each cell stores its step shifted by 2 in x and z: cell [1,0,-1] gets ox 1, oy 0, oz
            // 3, which getOffsetPos maps back to the origin. Cells are written with flags 3 over
            // whatever is there, relying on method_9605 having checked them.
            class_2680 state = this.method_9564().method_11657(facing, direction).method_11657(offsetX, 2 - offset[0]).method_11657(offsetY, offset[1]).method_11657(offsetZ, 2 - offset[2]);
            world.method_8652(pos.method_10069(offset[0], offset[1], offset[2]), state, 3);
        }
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Only offset cells check their origin; when it is gone or no longer an origin, the cell
        // becomes air, so removing the origin clears the rest of the piece through neighbor
        // updates.
        if (!isOriginState(state)) {
            class_2680 origin = world.method_8320(getOffsetPos(pos, state));
            if (!origin.method_27852(this) || !isOriginState(origin)) {
                return class_2246.field_10124.method_9564();
            }
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Breaking any cell acts on the whole piece; the origin is found from the broken cell's
        // offsets.
        class_2338 origin = getOffsetPos(pos, state);
        class_2680 originState = world.method_8320(origin);
        // Runs only on the server and only while the origin is still this block.
        if (!world.method_8608() && originState.method_27852(this) && isOriginState(originState)) {
            if (world.method_8321(origin) instanceof class_1263 inventory) {
                // An inventory at the origin spills its contents before the origin cell is
                // removed.
                class_1264.method_5451(world, origin, inventory);
            }
            class_2350 direction = originState.method_11654(facing);
            for (int[] offset : this.getCells(direction)) {
                class_2338 cellPos = origin.method_10069(offset[0], offset[1], offset[2]);
                // The broken cell is skipped because the normal break finishes it. The other cells
                // are set to air with flags 35, which adds the no-drops bit 32 to the usual 3, so
                // only the single stack below is dropped.
                if (!cellPos.equals(pos) && world.method_8320(cellPos).method_27852(this)) {
                    world.method_8652(cellPos, class_2246.field_10124.method_9564(), 35);
                }
            }
            // Players not in creative get one stack of getStackCount items of this block at the
            // origin, whichever cell they broke.
            if (!player.method_7337()) {
                class_2248.method_9577(world, origin, new class_1799(this, getStackCount(originState)));
            }
        }
        return super.method_9576(world, pos, state, player);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        // Bedrock pieces always use field_11456; other pieces use the default only while
        // FeatureFlags.renderBlockModels() is true, otherwise field_11455.
        if (this.definition.bedrock) {
            return class_2464.field_11456;
        }
        return FeatureFlags.renderBlockModels() ? super.method_9604(state) : class_2464.field_11455;
    }

    // number of display slots defined for this piece
    public int getDisplayCount() {
        return this.definition.blockDisplays == null ? 0 : this.definition.blockDisplays.length;
    }

    @Nullable
    private PicassoFurnitureBlockEntity getBlockEntity(class_1937 world, class_2338 originPos) {
        // Without display slots an existing entity is ignored, so pieces with no blockDisplays
        // skip display handling.
        if (this.getDisplayCount() > 0 && world.method_8321(originPos) instanceof PicassoFurnitureBlockEntity entity) {
            return entity;
        }
        return null;
    }

    // puts one item from the hand into the first free display slot
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_2338 origin = getOffsetPos(pos, state);
        PicassoFurnitureBlockEntity entity = this.getBlockEntity(world, origin);
        // Only a non-empty hand on a piece with display slots is handled here; everything else
        // goes to the superclass.
        if (entity != null && !stack.method_7960()) {
            int displaySlot = entity.firstFreeSlot();
            // When every slot is filled, field_47729 is returned and other handling may run.
            if (displaySlot < 0) {
                return class_9062.field_47729;
            }
            // The client reports success without changing anything; the slot is filled on the
            // server.
            if (world.method_8608()) {
                return class_9062.field_47728;
            }
            // A one-item copy goes into the slot, and the hand loses one item unless the player is
            // in creative.
            entity.method_5447(displaySlot, stack.method_46651(1));
            if (!player.method_7337()) {
                stack.method_7934(1);
            }
            world.method_8396(null, pos, class_3417.field_14667, class_3419.field_15245, 1.0F, 1.0F);
            return class_9062.field_47728;
        }
        return super.method_55765(stack, state, world, pos, player, hand, hit);
    }

    // a right-click on any cell acts on the origin: storage, click command,
    // display slots or seats
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Every branch acts on the origin, so all cells of a piece respond the same way.
        class_2338 originPos = getOffsetPos(pos, state);
        class_2680 originState = world.method_8320(originPos);
        if (originState.method_27852(this)) {
            // The first match wins, in this order: storage rows, a non-blank click command,
            // display slots, seats. Each match returns field_5812 on the client and does its work
            // only on the server.
            if (this.definition.storageRows > 0) {
                if (world.method_8608()) {
                    return class_1269.field_5812;
                }
                if (world.method_8321(originPos) instanceof class_3908 storage) {
                    player.method_17355(storage);
                }
                return class_1269.field_21466;
            } else if (this.definition.clickCommand != null && !this.definition.clickCommand.isBlank()) {
                if (world.method_8608()) {
                    return class_1269.field_5812;
                }
                // With an action animation and an entity present, the action is triggered, the
                // player becomes its user, and method_9588 is scheduled CLOSE_CHECK_DELAY later to
                // watch for them leaving.
                if (world.method_8321(originPos) instanceof PicassoFurnitureBlockEntity entity && this.definition.actionAnimation != null) {
                    entity.triggerAction();
                    entity.user = player.method_5667();
                    world.method_39279(originPos, this, CLOSE_CHECK_DELAY);
                }
                if (player instanceof class_3222 serverPlayer && serverPlayer.method_5682() != null) {
                    // The command runs through the server's command manager with the clicking
                    // player's own command source.
                    serverPlayer.method_5682().method_3734().method_44252(serverPlayer.method_5671(), this.definition.clickCommand);
                }
                return class_1269.field_21466;
            }
            // Reached only without storage rows and a click command; the entity's display screen
            // is opened.
            PicassoFurnitureBlockEntity entity = this.getBlockEntity(world, originPos);
            if (entity != null) {
                if (world.method_8608()) {
                    return class_1269.field_5812;
                }
                player.method_17355(entity);
                return class_1269.field_21466;
            }
            java.util.List<float[]> seats = this.getSeats();
            if (!seats.isEmpty()) {
                if (world.method_8608()) {
                    return class_1269.field_5812;
                }
                // The origin, its facing, the seat list and the hit position go to
                // SeatInteraction, which picks the result.
                return SeatInteraction.sit(world, player, originPos, originState.method_11654(facing), seats, hit.method_17784());
            }
            // A piece with none of these features does nothing on click.
            return class_1269.field_5811;
        }
        return class_1269.field_5811;
    }

    // while the player who triggered the action is alive, within 8 blocks and
    // still has a screen open, check again later; then clear the user and
    // play the close animation if one is defined
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Does nothing unless the position holds a furniture entity with a stored user.
        if (!(world.method_8321(pos) instanceof PicassoFurnitureBlockEntity entity) || entity.user == null) {
            return;
        }
        class_1657 viewer = world.method_18470(entity.user);
        // The distance test compares squared distance to the block center with 64, that is, 8
        // blocks; the screen test compares the open handler with the player's own.
        boolean viewing = viewer != null && viewer.method_5805() && !viewer.method_31481()
                && viewer.field_7512 != viewer.field_7498
                && viewer.method_5707(class_243.method_24953(pos)) < 64.0;
        if (viewing) {
            // Rechecks every CLOSE_CHECK_DELAY ticks as long as the player keeps viewing.
            world.method_39279(pos, this, CLOSE_CHECK_DELAY);
            return;
        }
        entity.user = null;
        if (this.definition.closeAnimation != null) {
            entity.triggerClose();
        }
    }

    // all seat positions in 0-16 block-pixel space; seatPx is used only when
    // blockSeats gives none
    private List<float[]> getSeats() {
        List<float[]> seats = new ArrayList<>();
        // The definition's arrays are added as they are, not copied.
        if (this.definition.blockSeats != null) {
            for (float[] seat : this.definition.blockSeats) {
                seats.add(seat);
            }
        }
        // seatPx counts only when it holds exactly three values.
        if (seats.isEmpty() && this.definition.seatPx != null && this.definition.seatPx.length == 3) {
            seats.add(this.definition.seatPx);
        }
        return seats;
    }

    // seat world positions for a piece placed with this origin and facing
    public List<class_243> getSeatPositions(class_2338 pos, class_2350 direction) {
        List<class_243> seatPositions = new ArrayList<>();
        int r = rotationIndex(direction);
        // A seatDrop of 0 or less falls back to DEFAULT_SEAT_DROP.
        float drop = this.definition.seatDrop > 0.0F ? this.definition.seatDrop : DEFAULT_SEAT_DROP;
        for (float[] seat : this.getSeats()) {
            // Each seat point is rotated as a zero-size box so it turns with the piece. Example:
            // seat [8,6,4] with r = 1 gives x 12 and z 8, and y becomes pos y + 6/16 - 0.55 = pos
            // y - 0.175.
            float[] rs = rotateBox(new float[]{seat[0], seat[1], seat[2], seat[0], seat[1], seat[2]}, r);
            seatPositions.add(new class_243(pos.method_10263() + rs[0] / 16.0, pos.method_10264() + rs[1] / 16.0 - drop, pos.method_10260() + rs[2] / 16.0));
        }
        return seatPositions;
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only the origin cell gets a block entity; storage wins over the plain furniture entity,
        // which receives getDisplayCount slots, possibly 0.
        if (this.definition.storageRows > 0 && this.storageEntityType != null && isOriginState(state)) {
            return new StorageBlockEntity(this.storageEntityType, pos, state, this.definition.name, this.definition.storageRows);
        }
        if (this.furnitureEntityType != null && isOriginState(state)) {
            return new PicassoFurnitureBlockEntity(this.furnitureEntityType, pos, state, this.definition.name, this.getDisplayCount());
        }
        return null;
    }
}
