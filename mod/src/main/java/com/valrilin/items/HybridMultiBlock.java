/*
 * Implements the filler parts of a multi-block host. Each part's state holds a facing plus a
 * column and a row, from which getBasePos recovers the root position. Every interaction first
 * checks that the root still holds the host block. Use is redirected to a free host position along
 * the row, breaking a part breaks the host in front of the root on the server, and a neighbour
 * update clears a part whose root is gone. createState builds part states, and getBasePos must
 * stay its exact inverse.
 */
package com.valrilin.items;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2464;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * Invisible part block of a multi-block host structure.
 *
 * Each part stores its column and row relative to the root position, which is
 * the part at col=0, row=2. Use, breaking and pick-block are forwarded to the
 * host block; the part turns into air once the host is gone.
 */
public class HybridMultiBlock extends class_2383 implements PicassoHybridBlock {

    /**
     * With both properties ranging over 0..3, a structure spans at most 4 columns by 4 rows around
     * the root.
     */
    public static final class_2758 COL_PROPERTY = class_2758.method_11867("col", 0, 3);
    public static final class_2758 ROW_PROPERTY = class_2758.method_11867("row", 0, 3);

    /**
     * In pixel units this is the full block footprint and 10 of 16 high; the same box serves every
     * state.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 10.0, 16.0);
    private final HybridBedBlock hostBlock;
    private final MapCodec<HybridMultiBlock> codec;

    public HybridMultiBlock(HybridBedBlock hostBlock, class_4970.class_2251 settings) {
        super(settings);
        this.hostBlock = hostBlock;
        // The codec captures this part's hostBlock, so a part rebuilt from properties keeps the
        // same host.
        this.codec = method_54094(props -> new HybridMultiBlock(hostBlock, props));
        // The default state is the root part itself: col 0, row 2.
        this.method_9590(
                this.method_9595().method_11664()
                        .method_11657(field_11177, class_2350.field_11043)
                        .method_11657(COL_PROPERTY, 0)
                        .method_11657(ROW_PROPERTY, 2)
        );
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return this.codec;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, COL_PROPERTY, ROW_PROPERTY);
    }

    /**
     * Creates a display block state with the given facing and relative position.
     */
    public static class_2680 createState(HybridMultiBlock self, class_2350 facing, int col, int row) {
        // The properties accept only 0..3 for col and row, and getBasePos reverses exactly these
        // values.
        return self.method_9564()
                .method_11657(field_11177, facing)
                .method_11657(COL_PROPERTY, col)
                .method_11657(ROW_PROPERTY, row);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }

    @Override
    protected class_265 method_9530(
            class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_1269 method_55766(
            class_2680 state, class_1937 level, class_2338 pos,
            class_1657 player, class_3965 hit) {
        class_2338 rootPos = getBasePos(pos, state);
        // With no host at the root, the use returns field_5811 and nothing is forwarded.
        if (!level.method_8320(rootPos).method_27852(hostBlock)) {
            return class_1269.field_5811;
        }

        // Take the first position along the row whose front block is an unoccupied host block
        class_2350 rowDir = state.method_11654(field_11177).method_10170();
        // checkPos stays at the root if the loop finds no match, or if getColumns is 0 or
        // less.
        class_2338 checkPos = rootPos;
        for (int i = 0; i < hostBlock.getColumns(); i++) {
            class_2338 currentCheckPos = rootPos.method_10079(rowDir, i);
            // The test is made on the neighbour in front along the facing, not on currentCheckPos
            // itself.
            class_2680 checkState = level.method_8320(currentCheckPos.method_10093(state.method_11654(field_11177)));
            if (checkState.method_27852(hostBlock) && !checkState.method_11654(class_2244.field_9968)) {
                checkPos = currentCheckPos;
                break;
            }
        }
        // The chosen position must also hold the host block, so the position and its front
        // neighbour are both checked.
        class_2680 checkState = level.method_8320(checkPos);
        if (!checkState.method_27852(hostBlock)) {
            return class_1269.field_5811;
        }

        // The hit is moved to checkPos so that the host's use logic sees its own position.
        return checkState.method_55781(level, player, hit.method_29328(checkPos));
    }

    @Override
    protected class_2680 method_9559(
            class_2680 state, class_2350 direction,
            class_2680 neighborState, class_1936 level,
            class_2338 pos, class_2338 neighborPos) {
        class_2338 rootPos = getBasePos(pos, state);
        // This runs on each neighbour update, so a part returns the air state on its next update
        // after its root stops holding the host.
        if (!level.method_8320(rootPos).method_27852(hostBlock)) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public class_2680 method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        // Only the server breaks the host; on the client just the default break runs.
        if (!level.method_8608()) {
            class_2338 rootPos = getBasePos(pos, state);
            if (level.method_8320(rootPos).method_27852(hostBlock)) {
                // Break the host part in front of the root; drops only outside creative mode
                level.method_8651(rootPos.method_10093(state.method_11654(field_11177)),
                        !player.method_7337(), player);
            }
        }
        return super.method_9576(level, pos, state, player);
    }

    @Override
    public class_1799 method_9574(
            class_4538 level, class_2338 pos, class_2680 state) {
        // Pick-block gives the host's item rather than an item for this part.
        return new class_1799(hostBlock.method_8389());
    }

    /** Computes the root block position from any display block. */
    public static class_2338 getBasePos(class_2338 pos, class_2680 state) {
        class_2350 facing = state.method_11654(field_11177);
        // This reverses part placement: root = pos - col*side + (2 - row)*facing, where side is
        // facing.method_10170(). Example: col 1, row 3 moves one step back along side and one step
        // against facing; row 0 moves two steps forward along facing.
        return pos.method_10079(facing.method_10170(), -state.method_11654(COL_PROPERTY))
                .method_10079(facing, -(state.method_11654(ROW_PROPERTY) - 2));
    }
}
