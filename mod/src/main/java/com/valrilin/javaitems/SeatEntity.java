/*
 * Lets a player sit on furniture by spawning an invisible rideable entity at one of the block's
 * seat slots. placeSeat checks the clicked block, picks the free slot nearest the hit point,
 * spawns the seat tied to that block through seatPos, turns the player and mounts them. Each tick
 * the seat then checks that it still has a rider and that seatPos still holds furniture, and on
 * dismount seatPos decides where the rider is put down.
 */
package com.valrilin.javaitems;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2945;

/**
 * Invisible entity that a player rides while sitting on furniture. It is
 * anchored to the furniture block at {@code seatPos} and removes itself once
 * it has no rider or that block is no longer furniture.
 */
public class SeatEntity extends class_1297 {

    /**
     * Anchor block for the tick check and the dismount spots; it keeps this default unless
     * placeSeat assigns it.
     */
    private net.minecraft.class_2338 seatPos = net.minecraft.class_2338.field_10980;

    public SeatEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        // No block collision.
        this.field_5960 = true;
        // Not affected by gravity.
        this.method_5875(true);
    }

    /**
     * Spawns a seat at the free seat slot of the furniture block that is
     * closest to the hit point and mounts the player on it.
     *
     * @return {@link class_1269#field_21466} in every case
     */
    public static class_1269 placeSeat(
        class_1937 world, class_1657 player, net.minecraft.class_2338 pos,
        class_2350 facing, List<float[]> boxes, net.minecraft.class_243 hit) {

        if (player.method_5765()) return class_1269.field_21466;

        class_2680 state = world.method_8320(pos);
        if (!(state.method_26204() instanceof FurnitureBlock)) return class_1269.field_21466;

        // Prefer the closest seat slot to the hit point.
        net.minecraft.class_243 best = null;
        double bestDist = Double.MAX_VALUE;
        // A slot counts as taken when any SeatEntity lies in the point box at the slot widened by
        // 0.3. Strict less-than keeps the earlier slot on a tie, and if every slot is taken or
        // there are none, best stays null and nothing spawns.
        for (net.minecraft.class_243 slot : ((FurnitureBlock) state.method_26204()).getSeatPositions(pos, facing)) {
            boolean already = !world.method_8390(SeatEntity.class,
                new net.minecraft.class_238(slot, slot).method_1014(0.3), e -> true).isEmpty();
            double d = slot.method_1025(hit);
            if (!already && d < bestDist) {
                bestDist = d;
                best = slot;
            }
        }
        if (best == null) return class_1269.field_21466;

        SeatEntity seat = new SeatEntity(ModEntities.seatType, world);
        // Anchor and position are set before method_8649, so the seat enters the world already
        // tied to its block and standing at the slot.
        seat.seatPos = pos;
        // initialise at the chosen seat slot
        seat.method_5814(best.field_1352, best.field_1351, best.field_1350);
        world.method_8649(seat);

        // Face the player into the seat direction and force the mount.
        float quarterTurns;
        switch (facing) {
            case field_11034:
                quarterTurns = 1f;
                break;
            case field_11035:
                quarterTurns = 2f;
                break;
            case field_11039:
                quarterTurns = 3f;
                break;
            default:
                quarterTurns = 0f;
                break;
        }
        // Example: field_11034 gives 180 + 90 = 270, field_11035 gives 360, field_11039 gives 450
        // and any other facing gives 180; the value is passed on without wrapping.
        float yaw = 180f + 90f * quarterTurns;
        player.method_36456(yaw);
        player.method_5847(yaw);
        player.method_5873(seat, true);
        return class_1269.field_21466;
    }

    /**
     * Picks the spot where a dismounting rider is placed: next to the seat
     * block, trying the rider's facing first, then the other horizontal
     * sides, and taking the first one where the rider's box fits.
     */
    @Override
    public net.minecraft.class_243 method_24829(class_1309 passenger) {
        class_2350 facing = passenger.method_5735();
        for (class_2350 f : new class_2350[]{
                facing, facing.method_10170(), facing.method_10160(), facing.method_10153()
        }) {
            // The candidate is the centre of the neighbouring block on side f at the seat block's
            // height; e.g. seatPos (10, 64, -3) with an x offset of 1 gives (11.5, 64, -2.5).
            net.minecraft.class_243 slot = new net.minecraft.class_243(
                seatPos.method_10263() + 0.5 + f.method_10148(),
                seatPos.method_10264(),
                seatPos.method_10260() + 0.5 + f.method_10165());
            // The passenger's box for its current pose is moved by the gap between passenger and
            // candidate, and the candidate is used only if method_8587 accepts that box; when no
            // side passes, the superclass choice applies.
            net.minecraft.class_238 slotBox = passenger.method_24833(passenger.method_18376())
                .method_989(slot.field_1352 - passenger.method_23317(),
                    slot.field_1351 - passenger.method_23318(),
                    slot.field_1350 - passenger.method_23321());
            if (method_37908().method_8587(passenger, slotBox)) return slot;
        }
        return super.method_24829(passenger);
    }


    @Override
    public void method_5773() {
        super.method_5773();
        // Remove the seat once it has no rider or its furniture block is gone.
        if (method_37908().method_8608()) return;
        if (this.field_6012 <= 5) return; // short grace period after spawning
        // The seat is kept only while method_5782 holds and seatPos still holds a FurnitureBlock;
        // every other case falls through to method_31472, and nothing here runs where method_8608
        // is true.
        if (method_5782()) {
            net.minecraft.class_2680 state = method_37908().method_8320(seatPos);
            if (state.method_26204() instanceof FurnitureBlock) return;
        }
        method_31472();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // no synced data
    }

    @Override
    protected void method_5749(net.minecraft.class_2487 tag) { }

    @Override
    protected void method_5652(net.minecraft.class_2487 tag) { }

    @Override
    public boolean method_31746() {
        return false;
    }

    /** Keeps riders at the seat entity's position. */
    @Override
    protected void method_5865(class_1297 passenger, net.minecraft.class_1297.class_4738 positionFunction) {
        // No offset is added, so the rider sits exactly at the slot point that placeSeat gave the
        // seat.
        positionFunction.accept(passenger,
            method_23317(),
            method_23318(),
            method_23321());
    }

}
