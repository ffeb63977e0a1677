/*
 * Multi-tile bed block whose footprint spans up to four columns side by side, plus optional extra
 * rows of a separate layout block behind the foot, with a single animated model drawn from the
 * column-0 head. Placement first checks the whole footprint, then the column-0 foot places every
 * other tile. Breaking any tile walks back to that foot through findBasePosition and clears the
 * rest. configure must run before placement, since segments, width and layout drive every
 * footprint calculation. Interaction redirects a player to a free column and, with partOffsets
 * set, moves them to a per-column seat, repeating that a few ticks later through method_9588.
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

public class PicassoBedBlock extends class_2244 {
    /**
     * Every construction adds itself here, including instances the codec builds, so the list only
     * grows.
     */
    static final List<PicassoBedBlock> instances = new ArrayList<>();

    /** Column index across the bed's width. Only the head tile at column 0 gets a block entity. */
    public static final class_2758 COLUMN = class_2758.method_11867("col", 0, 3);

    /**
     * Ten pixels high over the full block area, used for every tile regardless of part or column.
     */
    private static final class_265 SHAPE = method_9541(0, 0, 0, 16, 10, 16);
    /** Ride offset from block center along the facing, toward the head (blocks). */
    private static final double SEAT_OFFSET = 0.62;
    private static final double SEAT_HEIGHT = 0.125;
    /**
     * Clamp limit: segments and width both top out at MAX_PARTS + 1 = 4, which matches the 0..3
     * range of COLUMN.
     */
    private static final int MAX_PARTS = 3;

    private final class_2960 modelId;
    private final MapCodec<PicassoBedBlock> codec;
    /**
     * Package-visible and assigned after construction; method_10123 hands it to each new block
     * entity, so it must be set before any bed is placed.
     */
    class_2591<PicassoGeckoBlockEntity> blockEntityType;
    /**
     * Model offsets in blocks; configure shifts X and Z toward the footprint center, and
     * getRidePosition builds seat coordinates from them.
     */
    private float offsetX, offsetY, offsetZ;

    private int segments = 1;
    private int width = 2;
    /** Block whose states fill the extra rows behind the foot. */
    private BedPartBlock layout;
    /** Set while removeOtherParts clears the bed, so the tiles it removes start no removal of their own. */
    private boolean removingParts;

    @Nullable
    private float[][] partOffsets;

    public PicassoBedBlock(class_2960 modelId, float offsetX, float offsetY, float offsetZ, class_4970.class_2251 settings) {
        super(class_1767.field_7952, settings);
        this.modelId = modelId;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.codec = method_54094(properties -> new PicassoBedBlock(modelId, offsetX, offsetY, offsetZ, properties));
        instances.add(this);
    }

    /**
     * False means no rear rows and one column, and every footprint step below then leaves the work
     * to the superclass.
     */
    public boolean isMultiBlock() {
        return layout != null || segments > 1;
    }

    public int getSegments() {
        return this.segments;
    }

    /** Sets the bed's footprint and shifts the model offsets to its center. */
    void configure(int segments, int width, @Nullable BedPartBlock layout) {
        // Example: segments 7 clamps to 4 and width 1 rises to 2; segments 3 then adds 1.0 to
        // offsetX and width 4 adds 1.5 to offsetZ, and because the offsets are added to rather
        // than set, each call shifts them again.
        this.segments = Math.max(1, Math.min(MAX_PARTS + 1, segments));
        this.width = Math.max(2, Math.min(MAX_PARTS + 1, width));
        this.layout = layout;
        this.offsetX += (this.segments - 1) / 2.0f;
        this.offsetZ += (this.width - 1) / 2.0f;
    }

    /** Per-column seat offsets in pixels; an empty array counts as none. */
    void setPartOffsets(@Nullable float[][] partOffsets) {
        this.partOffsets = partOffsets != null && partOffsets.length != 0 ? partOffsets : null;
    }

    public float getOffsetX() { return offsetX; }
    public float getOffsetY() { return offsetY; }
    public float getOffsetZ() { return offsetZ; }
    public class_2960 getModelId() { return modelId; }

    public MapCodec<class_2244> method_53969() {
        // The double cast goes through the raw type because MapCodec<PicassoBedBlock> cannot be
        // cast straight to MapCodec<class_2244>.
        return (MapCodec<class_2244>) (MapCodec) codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        // COLUMN is added to every state, so a plain single-column bed still carries it, at 0.
        builder.method_11667(COLUMN);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Every other tile returns null, so the whole bed has one block entity to draw its model
        // from.
        if (state.method_11654(field_9967) == class_2742.field_12560
                && state.method_11654(COLUMN) == 0) {
            return new PicassoGeckoBlockEntity(blockEntityType, pos, state);
        }
        return null;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    /** Resolves any tile of the bed to the foot cell at column 0. */
    private static class_2338 findBasePosition(class_2338 pos, class_2680 state) {
        // From a head it steps once against the facing to the foot, then col steps back along
        // method_10170 to column 0; e.g. the head at column 2 goes one step back and two sideways.
        class_2350 facing = state.method_11654(field_11177);
        class_2338 foot = state.method_11654(field_9967) == class_2742.field_12557
                ? pos : pos.method_10093(facing.method_10153());
        int col = state.method_11654(COLUMN);
        return foot.method_10079(facing.method_10170(), -col);
    }

    /** States for the extra rows behind the foot, keyed by position. */
    private Map<class_2338, class_2680> buildPartStates(class_2338 base, class_2350 facing) {
        // Insertion order is kept, so tiles are placed column by column, each from the farthest
        // row to the one just behind the foot.
        Map<class_2338, class_2680> parts = new LinkedHashMap<>();
        if (layout == null) {
            return parts;
        }
        class_2350 sidewaysDir = facing.method_10170();
        for (int side = 0; side < segments; side++) {
            // col runs from -(width - 2) to -1 along the facing; width 4 gives -2 and -1, passed
            // on as 0 and 1, while width 2 gives no rows even with a layout set.
            for (int col = -(width - 2); col <= -1; col++) {
                class_2338 partPos = base.method_10079(sidewaysDir, side).method_10079(facing, col);
                parts.put(partPos, BedPartBlock.partState(layout, facing, side, col + 2));
            }
        }
        return parts;
    }

    /** Every position of the bed except the foot and head at column 0. */
    private List<class_2338> listPartPositions(class_2338 base, class_2350 facing) {
        // Rear-row positions come first, then the foot and head of columns 1 and up; column 0 is
        // left to the caller.
        List<class_2338> positions = new ArrayList<>(buildPartStates(base, facing).keySet());
        class_2350 sidewaysDir = facing.method_10170();
        for (int i = 1; i < segments; i++) {
            class_2338 side = base.method_10079(sidewaysDir, i);
            positions.add(side);
            positions.add(side.method_10093(facing));
        }
        return positions;
    }

    @Nullable
    @Override
    public class_2680 method_9605(net.minecraft.class_1750 context) {
        class_2680 baseState = super.method_9605(context);
        // A null from the superclass means the normal placement already failed, and a non-multi
        // bed needs no further check.
        if (baseState == null || !isMultiBlock()) {
            return baseState;
        }
        // All checks run before anything is set, so a refused footprint leaves the world
        // unchanged.
        for (class_2338 part : listPartPositions(context.method_8037(), baseState.method_11654(field_11177))) {
            if (!context.method_8045().method_8320(part).method_26166(context)
                    || !context.method_8045().method_8621().method_11952(part)) {
                return null; // The whole bed footprint must be clear.
            }
        }
        return baseState;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        // The client does nothing here; only the server sets the extra tiles.
        if (world.field_9236 || !isMultiBlock()) return;

        class_2742 part = state.method_11654(field_9967);
        int col = state.method_11654(COLUMN);
        if (part != class_2742.field_12557 || col != 0) return; // Only anchor places the parts.

        class_2350 facing = state.method_11654(field_11177);
        class_2350 sidewaysDir = facing.method_10170();

        // Foot and head of every further column, then the rear rows.
        for (int i = 1; i < segments; i++) {
            class_2338 basePos = pos.method_10079(sidewaysDir, i);
            // Each extra column copies the anchor's state with only COLUMN changed, and its head
            // also switches the part; foot and head are set with different update flags.
            world.method_8652(basePos, state.method_11657(COLUMN, i), 0x1A);
            world.method_8652(basePos.method_10093(facing),
                state.method_11657(field_9967, class_2742.field_12560).method_11657(COLUMN, i), 0x03);
        }
        buildPartStates(pos, facing).forEach((partPos, partState) ->
            world.method_8652(partPos, partState, 0x03));
    }

    /** Removes every other tile of the bed, the head at column 0 last. */
    private void removeOtherParts(class_1937 world, class_2338 pos, class_2680 state, boolean dropItem) {
        // Works from whichever tile is being removed, since findBasePosition reaches the same
        // column-0 foot from any of them.
        class_2338 base = findBasePosition(pos, state);
        class_2350 facing = state.method_11654(field_11177);
        class_2338 head = base.method_10093(facing);

        List<class_2338> positions = new ArrayList<>(listPartPositions(base, facing));
        positions.add(base);
        positions.add(head);
        // Puts the head last: for a = head and b elsewhere the comparator returns 1, and List.sort
        // is stable, so the rest keep their order.
        positions.sort((a, b) -> Boolean.compare(!b.equals(head), !a.equals(head)));

        removingParts = true;
        for (class_2338 partPos : positions) {
            // The tile that triggered the removal is skipped, since the caller is already
            // replacing it.
            if (partPos.equals(pos)) continue;
            class_2680 partState = world.method_8320(partPos);
            // Positions already holding some other block are left alone.
            if (partState.method_27852(this) || (layout != null && partState.method_27852(layout))) {
                boolean headPart = partPos.equals(head);
                // Only the column-0 head can drop, and only when dropItem is set; every other tile
                // is set to class_2246.field_10124's default state, forced (0x10) so that no
                // half-cleared neighbour gets a shape update that breaks it with drops.
                if (headPart && dropItem && partState.method_27852(this)) {
                    world.method_22352(partPos, true);
                } else {
                    world.method_8652(partPos, class_2246.field_10124.method_9564(), 0x33);
                }
            }
        }
        removingParts = false;
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs only when the tile turns into a different block, so a state change within the bed,
        // such as field_9968, does not tear it down, and not for the tiles a running removal clears.
        if (!world.field_9236 && isMultiBlock() && !removingParts && !state.method_27852(newState.method_26204())) {
            removeOtherParts(world, pos, state, true);
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        if (!world.field_9236 && isMultiBlock() && player.method_7337()) {
            // This path clears the other tiles with dropItem false, so the head is not broken with
            // drops.
            removeOtherParts(world, pos, state, false);
        }
        return super.method_9576(world, pos, state, player);
    }

    /** Whether the head of the given column is occupied. */
    private boolean isOccupiedPart(class_1937 world, class_2338 base, class_2350 facing, int col) {
        // With base as the column-0 foot, this steps col columns sideways and then one along
        // facing to that column's head.
        class_2338 side = base.method_10079(facing.method_10170(), col);
        class_2680 headState = world.method_8320(side.method_10093(facing));
        return headState.method_27852(this) && headState.method_11654(field_9968);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Single-column beds skip the redirect and use the clicked tile as is.
        if (!world.field_9236 && segments > 1) {
            // If the clicked column is taken, use the first free one.
            class_2338 base = findBasePosition(pos, state);
            class_2350 facing = state.method_11654(field_11177);
            int col = state.method_11654(COLUMN);
            if (isOccupiedPart(world, base, facing, col)) {
                int free = col;
                // Scans from column 0; e.g. columns 0 and 1 taken and 2 free sends a click on
                // column 0 to column 2, and with none free, free stays col.
                for (int i = 0; i < segments; i++) {
                    if (!isOccupiedPart(world, base, facing, i)) {
                        free = i;
                        break;
                    }
                }
                // The redirect targets that column's foot, one step behind its head.
                pos = base.method_10079(facing.method_10170(), free);
                state = world.method_8320(pos);
                // If that tile no longer holds this block, the click returns
                // class_1269.field_21466 without interacting.
                if (!state.method_27852(this)) return class_1269.field_21466;
            }
        }
        class_1269 result = super.method_55766(state, world, pos, player, hit);
        // When method_6113 holds after super, the player is moved now, and a block tick is
        // scheduled 3 ticks later at the method_18398 position so method_9588 repeats the move.
        if (!world.field_9236 && player instanceof class_3222 serverPlayer && serverPlayer.method_6113()) {
            placePlayerAtSeat(serverPlayer, world);
            serverPlayer.method_18398().ifPresent(seat ->
                world.method_39279(seat, this, 3)); // Re-seat the player again on a later tick.
        }
        return result;
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Checks every player in the world but moves only those whose method_18398 position equals
        // this tile.
        for (class_3222 player : world.method_18456()) {
            if (player.method_6113() && player.method_18398().filter(pos::equals).isPresent()) {
                placePlayerAtSeat(player, world);
            }
        }
    }

    private void placePlayerAtSeat(class_3222 player, class_1937 world) {
        class_2338 seatPos = player.method_18398().orElse(null);
        // getRidePosition gives null for any tile without a seat, and the player is then left
        // where it is.
        class_243 seatPosVec = seatPos == null ? null : getRidePosition(seatPos, world.method_8320(seatPos));
        if (seatPosVec != null) {
            player.method_5814(seatPosVec.field_1352, seatPosVec.field_1351, seatPosVec.field_1350);
            // Sets the server-side position and also sends it through field_13987 with the
            // player's current yaw and pitch, so the rotation is kept.
            player.field_13987.method_14363(seatPosVec.field_1352, seatPosVec.field_1351, seatPosVec.field_1350, player.method_36454(), player.method_36455());
        }
    }

    /** The seating point for a rider occupying a bed block state, if it is one. */
    @Nullable
    public class_243 getRidePosition(class_2338 seatPos, class_2680 state) {
        // Only a head whose COLUMN has a partOffsets entry has a seat; any other tile or a short
        // array gives null.
        if (partOffsets == null || !state.method_27852(this)
                || state.method_11654(field_9967) != class_2742.field_12560
                || state.method_11654(COLUMN) >= partOffsets.length) return null;
        float[] part = partOffsets[state.method_11654(COLUMN)];
        class_2350 facing = state.method_11654(field_11177);
        class_2350 sideDir = facing.method_10170();
        // dx runs along method_10170 and dz along facing; subtracting COLUMN moves each seat back
        // onto its own column from the centered offsetX. Example: segments 2, width 2 and zero
        // offsets give offsetX = offsetZ = 0.5; column 1 with part {0,0,0} yields dx = -0.5, dz =
        // -0.5 + 0.62 = 0.12 and height offsetY + 0.125.
        double dx = offsetX + part[0] / 16.0 - state.method_11654(COLUMN);
        double dz = -offsetZ + part[2] / 16.0 + SEAT_OFFSET;
        return new class_243(
            seatPos.method_10263() + 0.5 + sideDir.method_10148() * dx + facing.method_10148() * dz,
            seatPos.method_10264() + offsetY + part[1] / 16.0 + SEAT_HEIGHT,
            seatPos.method_10260() + 0.5 + sideDir.method_10165() * dx + facing.method_10165() * dz);
    }
}
