/*
 * A bed block that can grow into a grid. Columns extend to the right of the facing, each holding
 * two bed blocks, and when a HybridMultiBlock is configured, further rows are placed behind the
 * anchor row. Every block stores its column in COL_PROPERTY, so getRootPos can find the first
 * column's anchor from any part. Placement checks, placement and removal all walk the position
 * lists built by getOccupiedPositions and getHybridStates, so configure must run before blocks are
 * placed. Use of the bed is redirected to a free column, and sleeping players are moved to a seat
 * computed from seatOffsets and the re-centred base offset.
 */
package com.valrilin.items;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2742;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * A bed-shaped hybrid block.
 *
 * <p>The bed can span several columns side by side (to the right of its facing) and may
 * carry extra structure blocks behind the foot row. Sleeping players are moved onto a
 * per-column seat position.</p>
 */
public class HybridBedBlock extends class_2244 implements PicassoHybridBlock {
    /**
     * Every constructed instance is added here, including those the codec builds; nothing in this
     * class removes entries.
     */
    static final List<HybridBedBlock> INSTANCES = new ArrayList<>();

    /**
     * The column of the structure this particular block belongs to, counted to the
     * right of the facing.
     */
    public static final class_2758 COL_PROPERTY = class_2758.method_11867("col", 0, 3);

    /** Outline shape of every block of the bed, 10 pixels high. */
    private static final class_265 SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, 10.0, 16.0);

    /** Seat offset along the facing, in blocks. */
    private static final double SEAT_OFFSET = 0.62;

    /** Extra seat height, in blocks. */
    private static final double SEAT_HEIGHT = 0.125;

    /**
     * Highest column index COL_PROPERTY allows; configure clamps both columns and rows to at most
     * MAX_COLUMNS + 1, which is 4.
     */
    private static final int MAX_COLUMNS = 3;

    private final class_2960 resourceId;
    private final MapCodec<HybridBedBlock> codec;
    /**
     * Package-private and never assigned in this class; method_10123 passes whatever it holds to
     * each new PicassoGeckoBlockEntity.
     */
    class_2591<PicassoGeckoBlockEntity> blockEntityType;
    /**
     * Authored render offset in blocks. X and Z are re-centred when the structure is configured.
     */
    private float baseX;
    /**
     * Unlike X and Z this is never changed after construction; it is added unchanged to the seat
     * height.
     */
    private final float baseY;
    private float baseZ;
    /** Number of columns, side by side to the right of the facing. */
    private int columns = 1;
    /** Number of rows along the facing; at least head and foot. */
    private int rows = 2;
    /** Block used for the extra structure rows, or null. */
    private HybridMultiBlock multiBlock;
    /** Set while removeOtherParts clears the structure, so the parts it removes start no removal of their own. */
    private boolean removingParts;
    /** Per-part seat offsets (X, Y, Z in bbmodel pixels) for multi-part models. */
    @Nullable private float[][] seatOffsets;

    /**
     * The codec rebuilds the block with the same id and the offsets passed here, not the
     * re-centred ones, and with columns, rows and seat offsets at their defaults.
     */
    public HybridBedBlock(class_2960 id, float baseX, float baseY, float baseZ, class_4970.class_2251 settings) {
        super(class_1767.field_7952, settings);
        this.resourceId = id;
        this.baseX = baseX;
        this.baseY = baseY;
        this.baseZ = baseZ;
        this.codec = method_54094(s -> new HybridBedBlock(id, baseX, baseY, baseZ, s));
        INSTANCES.add(this);
    }

    /** True when this block has a multi-part structure. */
    @Override
    public boolean isMultiBlock() {
        // A single-column bed with no structure block acts like the parent class; every multi-part
        // path below is gated on this result.
        return multiBlock != null || columns > 1;
    }

    /** Number of columns. */
    public int getColumns() {
        return columns;
    }

    /**
     * Configures the size of the structure and re-centres the render offset.
     */
    void configure(int columns, int rows, @Nullable HybridMultiBlock multiBlock) {
        // Example: configure(3, 4, mb) keeps 3 columns and 4 rows, while configure(0, 9, null)
        // gives 1 column and 4 rows.
        this.columns = Math.max(1, Math.min(MAX_COLUMNS + 1, columns));
        // at least head and foot
        this.rows = Math.max(2, Math.min(MAX_COLUMNS + 1, rows));
        this.multiBlock = multiBlock;

        // Center structure: shift baseX for multi-column, baseZ for multi-row
        this.baseX += (this.columns - 1) / 2.0f;
        // Together with the previous line, the shift is added to the current value rather than
        // assigned: 3 columns add (3 - 1) / 2 = 1.0 to baseX, and 4 rows add 1.5 to baseZ.
        this.baseZ += (this.rows - 1) / 2.0f;

    }

    /**
     * Sets per-part seat offsets from the bbmodel outliner elements.
     *
     * @param offsets Per-part-index [x, y, z] in bbmodel pixels, or null
     */
    void setSeatOffsets(@Nullable float[][] offsets) {
        // An empty array is stored as null, so getSeatPosition treats it the same as having no
        // offsets.
        this.seatOffsets = offsets != null && offsets.length > 0 ? offsets : null;
    }

    public float getBaseX() { return baseX; }
    public float getBaseY() { return baseY; }
    public float getBaseZ() { return baseZ; }

    @Override public class_2960 getResourceId() { return resourceId; }
    /**
     * The cast goes through Object because generic types are invariant, so
     * MapCodec<HybridBedBlock> cannot be cast to MapCodec<class_2244> directly.
     */
    @Override public MapCodec<class_2244> method_53969() { return (MapCodec<class_2244>) (Object) codec; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // Added on top of the parent's properties, so every state of this block carries a column
        // index from 0 to 3.
        builder.method_11667(COL_PROPERTY);
    }

    /** The block entity lives on the head block of the first column. */
    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only one block per bed, the field_12560 part of column 0, gets a block entity; every
        // other part returns null.
        if (state.method_11654(field_9967) == class_2742.field_12560
                && state.method_11654(COL_PROPERTY) == 0) {
            return new PicassoGeckoBlockEntity(blockEntityType, pos, state);
        }
        return null;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    /** The foot position of the first column, whichever block of the bed {@code pos} holds. */
    private static class_2338 getRootPos(class_2338 pos, class_2680 state) {
        // A field_12557 part is used as it stands, and any other part first steps once against the
        // facing; then the column index is undone by moving -col steps along dir.method_10170().
        // Example: col 2 moves two steps opposite to that direction.
        class_2350 dir = state.method_11654(field_11177);
        class_2338 foot = state.method_11654(field_9967) == class_2742.field_12557
                ? pos : pos.method_10093(dir.method_10153());
        return foot.method_10079(dir.method_10170(), -state.method_11654(COL_PROPERTY));
    }

    /**
     * The extra structure blocks behind the foot row of a bed whose first foot is at
     * {@code pos} and which faces {@code dir}, with their block states. Empty when there
     * is no structure block.
     */
    private Map<class_2338, class_2680> getHybridStates(class_2338 pos, class_2350 dir) {
        Map<class_2338, class_2680> parts = new LinkedHashMap<>();
        // Returns an empty map rather than null, so callers iterate without checks.
        if (multiBlock == null) return parts;
        class_2350 right = dir.method_10170();
        for (int c = 0; c < columns; c++) {
            // r runs from -(rows - 2) to -1, which places the rows behind the anchor along dir;
            // with 4 rows, r is -2 and -1, and createState receives the row index r + 2, which is
            // 0 and 1. With 2 rows the loop does not run.
            for (int r = -(rows - 2); r <= -1; r++) {
                parts.put(pos.method_10079(right, c).method_10079(dir, r),
                        HybridMultiBlock.createState(multiBlock, dir, c, r + 2));
            }
        }
        return parts;
    }

    private List<class_2338> getOccupiedPositions(class_2338 pos, class_2350 dir) {
        // Copied into a new list so that the column positions can be appended after the structure
        // positions.
        List<class_2338> positions = new ArrayList<>(getHybridStates(pos, dir).keySet());
        class_2350 right = dir.method_10170();
        for (int c = 1; c < columns; c++) {   // the first column is handled by vanilla
            class_2338 foot = pos.method_10079(right, c);
            positions.add(foot);
            positions.add(foot.method_10093(dir)); // head of this column
        }

        // Column 0's own two blocks are not in this list; removeOtherParts adds them itself.
        return positions;
    }

    /** Placement fails unless every further block of the structure is replaceable and inside the world border. */
    @Override
    public @Nullable class_2680 method_9605(class_1750 ctx) {
        // The parent decides the base state and facing first; a null from it is returned
        // unchanged.
        class_2680 state = super.method_9605(ctx);
        if (state == null || !isMultiBlock()) {
            return state;
        }
        for (class_2338 pos : getOccupiedPositions(ctx.method_8037(),
                state.method_11654(field_11177))) {
            // Each extra position must pass method_26166 for this placement context and
            // method_11952 of the world border; a single failure rejects the whole placement.
            if (!ctx.method_8045().method_8320(pos).method_26166(ctx)
                    || !ctx.method_8045().method_8621().method_11952(pos)) {
                return null;
            }
        }
        return state;
    }

    /**
     * Vanilla only places the first column; the other columns and the extra structure
     * blocks are placed here.
     */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state,
            @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        // Extra parts are placed only on the server, for a multi-part bed, and from the
        // field_12557 block of column 0, so the other columns' blocks never place parts
        // themselves.
        if (world.field_9236 || !isMultiBlock() || state.method_11654(field_9967) != class_2742.field_12557
                || state.method_11654(COL_PROPERTY) != 0) {
            return;
        }
        class_2350 dir = state.method_11654(field_11177);
        class_2350 right = dir.method_10170();
        for (int c = 1; c < columns; c++) {
            class_2338 foot = pos.method_10079(right, c);
            // Each extra column copies the placed state and changes only COL_PROPERTY, so it
            // shares the anchor's facing and part.
            world.method_8652(foot, state.method_11657(COL_PROPERTY, c), 3);
            // The head partner of this column.
            world.method_8652(foot.method_10093(dir), state.method_11657(field_9967, class_2742.field_12560)
                    .method_11657(COL_PROPERTY, c), 3);
        }
        // Structure blocks are placed after every bed column has been set.
        for (var entry : getHybridStates(pos, dir).entrySet()) {
            world.method_8652(entry.getKey(), entry.getValue(), 3);
        }
    }

    /**
     * Removes the other blocks of the structure. The head of the first column is handled
     * last and is broken with drops when {@code drops} is set.
     */
    private void removeOtherParts(class_1937 world, class_2338 pos, class_2680 state, boolean drops) {
        // The anchor is worked out from whichever block is being removed, so breaking any part
        // clears the whole structure.
        class_2338 rootPos = getRootPos(pos, state);
        class_2350 dir = state.method_11654(field_11177);
        class_2338 vanillaPartner = rootPos.method_10093(dir);
        List<class_2338> occupiedPositions = new ArrayList<>(getOccupiedPositions(rootPos, dir));
        occupiedPositions.add(rootPos);
        occupiedPositions.add(vanillaPartner);
        // Sorts vanillaPartner to the end: every other position has the key true and the
        // comparison puts false after true. List.sort is stable, so the remaining positions keep
        // their order.
        occupiedPositions.sort((a, b) -> Boolean.compare(!b.equals(vanillaPartner), !a.equals(vanillaPartner)));

        removingParts = true;
        for (class_2338 occPos : occupiedPositions) {
            if (occPos.equals(pos)) continue;      // the broken block itself is left to vanilla
            class_2680 occState = world.method_8320(occPos);
            // Positions that no longer hold this block or the structure block are left as they
            // are.
            if (occState.method_27852(this) || (multiBlock != null && occState.method_27852(multiBlock))) {
                // Only vanillaPartner is broken through method_22352 with true, and only when
                // drops is set; every other part is replaced by the default state of
                // class_2246.field_10124, forced (16) so that no half-cleared neighbour gets a
                // shape update that breaks it with drops.
                if (drops && occPos.equals(vanillaPartner) && occState.method_27852(this)) {
                    world.method_22352(occPos, true);
                } else {
                    world.method_8652(occPos, class_2246.field_10124.method_9564(), 51);
                }
            }
        }
        removingParts = false;
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Skipped when the new state is still this block, so state changes within the bed do not
        // tear the structure down, and for the parts that a running removal clears.
        if (!world.field_9236 && isMultiBlock() && !removingParts && !state.method_27852(newState.method_26204())) {
            removeOtherParts(world, pos, state, true);
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Runs only when player.method_7337() holds, and passes drops as false so no part is
        // broken with drops.
        if (!world.field_9236 && isMultiBlock() && player.method_7337()) {
            removeOtherParts(world, pos, state, false);
        }
        return super.method_9576(world, pos, state, player);
    }

    /** A column is taken when its head block is this bed and marked occupied. */
    private boolean isColumnOccupied(class_1937 world, class_2338 rootPos, class_2350 dir, int col) {
        class_2338 headPos = rootPos.method_10079(dir.method_10170(), col).method_10093(dir);
        class_2680 headState = world.method_8320(headPos);
        // Checks the block one step along dir from the anchor of column col; a position holding
        // any other block counts as free.
        return headState.method_27852(this) && headState.method_11654(field_9968);
    }

    /**
     * When the clicked column of a multi-column bed is already taken, the use is moved
     * to the first free column.
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
            class_1657 player, class_3965 hit) {
        if (!world.field_9236 && columns > 1) {
            class_2338 rootPos = getRootPos(pos, state);
            class_2350 dir = state.method_11654(field_11177);
            int col = state.method_11654(COL_PROPERTY);
            // Redirects only when the clicked column is taken; if every column is taken, col stays
            // unchanged and the use goes to the clicked column's anchor-row block.
            if (isColumnOccupied(world, rootPos, dir, col)) {
                for (int c = 0; c < columns; c++) {
                    if (!isColumnOccupied(world, rootPos, dir, c)) {
                        col = c;
                        break;
                    }
                }
                pos = rootPos.method_10079(dir.method_10170(), col);
                state = world.method_8320(pos);
                // If that position no longer holds this block, the use ends with
                // class_1269.field_21466 and the parent is never called.
                if (!state.method_27852(this)) {
                    return class_1269.field_21466;
                }
            }
        }
        class_1269 result = super.method_55766(state, world, pos, player, hit);
        // Move a sleeping player onto the seat and schedule a tick to keep them there.
        if (!world.field_9236 && player instanceof class_3222 serverPlayer && serverPlayer.method_6113()) {
            syncPlayerToSeat(serverPlayer, world);
            // Schedules a tick for this block at the sleeping position with delay 3, where
            // method_9588 repeats the seat sync.
            serverPlayer.method_18398().ifPresent(sleepPos -> world.method_39279(sleepPos, this, 3));
        }
        return result;
    }

    /** Reposition sleeping players to match the actual seat for their column. */
    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Scans every player in the world and moves those sleeping at exactly pos; this tick does
        // not schedule another one.
        for (class_3222 player : world.method_18456()) {
            if (player.method_6113() && player.method_18398().filter(pos::equals).isPresent()) {
                syncPlayerToSeat(player, world);
            }
        }
    }

    private void syncPlayerToSeat(class_3222 player, class_1937 world) {
        // A missing sleeping position, an unusable block state or a null seat all end without
        // moving the player.
        class_2338 sleepPos = player.method_18398().orElse(null);
        class_2680 sleepState = sleepPos == null ? null : world.method_8320(sleepPos);
        class_243 seat = sleepPos == null ? null : getSeatPosition(sleepPos, sleepState);
        if (seat != null) {
            // The position is set on the server and also passed to field_13987.method_14363
            // together with the player's current method_36454 and method_36455 values.
            player.method_5814(seat.field_1352, seat.field_1351, seat.field_1350);
            player.field_13987.method_14363(seat.field_1352, seat.field_1351, seat.field_1350,
                    player.method_36454(), player.method_36455());
        }
    }

    /**
     * Seat position for sleeping players on the head block of a column, using the
     * per-part seat offsets.
     *
     * @return seat position, or null if this block doesn't provide a usable seat.
     */
    public @Nullable class_243 getSeatPosition(class_2338 blockPos, class_2680 state) {
        // Null unless the state is this block's field_12560 part with a column index below
        // seatOffsets.length; a column without its own offsets gets no seat.
        if (seatOffsets == null || !state.method_27852(this)
                || state.method_11654(field_9967) != class_2742.field_12560
                || state.method_11654(COL_PROPERTY) >= seatOffsets.length) {
            return null;
        }
        float[] offsets = seatOffsets[state.method_11654(COL_PROPERTY)];
        class_2350 dir = state.method_11654(field_11177);
        class_2350 right = dir.method_10170();
        // x is measured to the right of the facing in blocks, with the pixel offset divided by 16
        // and the column index subtracted. Example: baseX 1.0 (3 columns), offsets[0] 8 and column
        // 1 give x = 1.0 + 0.5 - 1 = 0.5.
        double x = baseX + offsets[0] / 16.0 - state.method_11654(COL_PROPERTY);
        // baseZ is negated, so a larger re-centring moves the seat against the facing. Example:
        // baseZ 0.5 and offsets[2] 0 give z = -0.5 + 0 + 0.62 = 0.12.
        double z = -baseZ + offsets[2] / 16.0 + SEAT_OFFSET;
        // x and z start from the block centre and are scaled by the method_10148 and method_10165
        // components of right and dir, so no per-facing branch is needed. Y example: baseY 0.5 and
        // offsets[1] 4 give the block's Y + 0.5 + 0.25 + 0.125.
        return new class_243(
                blockPos.method_10263() + 0.5 + right.method_10148() * x + dir.method_10148() * z,
                blockPos.method_10264() + baseY + offsets[1] / 16.0 + SEAT_HEIGHT,
                blockPos.method_10260() + 0.5 + right.method_10165() * x + dir.method_10165() * z
        );
    }
}
