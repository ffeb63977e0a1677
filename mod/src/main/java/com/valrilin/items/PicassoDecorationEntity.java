/*
 * Decoration entity that sits on a block face and keeps everything it needs for display in tracked
 * values: the item to show and drop, the facing, a spin step out of eight, the neighbouring block
 * position, an optional GeckoLib animatable id and a world-space offset. The static create method
 * picks one of three offset triples by facing and passes it to applyFacing. applyFacing places the
 * entity on the attached block's outline and rotates the offset into world axes. Right-click
 * advances the spin step on the server, and any damage drops the item and removes the entity.
 * Every tracked value is written to and read from NBT under fixed keys.
 */
package com.valrilin.items;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_265;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import software.bernie.geckolib.GeckoLibConstants;

public class PicassoDecorationEntity extends class_1297 {
    /**
     * Item and animatable ids are kept as strings, and an empty string means unset, as the
     * defaults in method_5693 show.
     */
    private static final class_2940<String> ITEM_ID = class_2945.method_12791(PicassoDecorationEntity.class, class_2943.field_13326);
    private static final class_2940<Integer> FACING = class_2945.method_12791(PicassoDecorationEntity.class, class_2943.field_13327);
    /**
     * Number of spin positions in a full turn, so each step is 360 / 8 = 45 degrees; method_5688
     * wraps the step modulo this value.
     */
    private static final int ROTATION_STEPS = 8;
    private static final class_2940<Integer> ROTATION_STEP = class_2945.method_12791(PicassoDecorationEntity.class, class_2943.field_13327);
    /**
     * Holds the block next to the attached one on the facing side, not the attached block itself.
     */
    private static final class_2940<class_2338> LIGHT_POS = class_2945.method_12791(PicassoDecorationEntity.class, class_2943.field_13324);
    private static final class_2940<String> ANIMATABLE_ID = class_2945.method_12791(PicassoDecorationEntity.class, class_2943.field_13326);
    /**
     * Offsets are stored already rotated into world axes by applyFacing, so readers of
     * getOffsetX/Y/Z need not consider the facing.
     */
    private static final class_2940<Float> OFFSET_X = class_2945.method_12791(PicassoDecorationEntity.class, class_2943.field_13320);
    private static final class_2940<Float> OFFSET_Y = class_2945.method_12791(PicassoDecorationEntity.class, class_2943.field_13320);
    private static final class_2940<Float> OFFSET_Z = class_2945.method_12791(PicassoDecorationEntity.class, class_2943.field_13320);

    public PicassoDecorationEntity(class_1299<? extends PicassoDecorationEntity> type, class_1937 world) {
        super(type, world);
        method_5875(true);
    }

    /**
     * Three offset triples are supplied because the right one depends on the facing: horizontal
     * facings take the vertical set, DOWN takes the downward set, and UP falls through to the
     * plain set.
     */
    public static PicassoDecorationEntity create(class_1937 world, class_2338 pos, class_2350 facing, float rotationStepDegrees,
                                                 float offsetX, float offsetY, float offsetZ,
                                                 float verticalOffsetX, float verticalOffsetY, float verticalOffsetZ,
                                                 float downwardOffsetX, float downwardOffsetY, float downwardOffsetZ,
                                                 class_2960 itemId) {
        PicassoDecorationEntity entity = new PicassoDecorationEntity(DecorationEntities.DECORATION_ENTITY_TYPE, world);
        // The facing is stored by its numeric id and decoded again in method_58149.
        entity.method_5841().method_12778(FACING, facing.method_10146());
        entity.method_5841().method_12778(LIGHT_POS, pos.method_10093(facing));
        float facingOffsetX;
        float facingOffsetY;
        float facingOffsetZ;
        if (facing.method_10166().method_10179()) {
            facingOffsetX = verticalOffsetX;
            facingOffsetY = verticalOffsetY;
            facingOffsetZ = verticalOffsetZ;
        } else if (facing == class_2350.field_11033) {
            facingOffsetX = downwardOffsetX;
            facingOffsetY = downwardOffsetY;
            facingOffsetZ = downwardOffsetZ;
        } else {
            facingOffsetX = offsetX;
            facingOffsetY = offsetY;
            facingOffsetZ = offsetZ;
        }
        // applyFacing looks up the block shape through the entity's world, which the constructor
        // call above has already set.
        entity.applyFacing(pos, facing, rotationStepDegrees, facingOffsetX, facingOffsetY, facingOffsetZ);
        entity.method_5841().method_12778(ITEM_ID, itemId.toString());
        return entity;
    }

    private void applyFacing(class_2338 pos, class_2350 facing, float rotationStepDegrees, float offsetX, float offsetY, float offsetZ) {
        class_238 bounds = attachBounds(pos);
        // Each axis lands either on the shape's face in the facing direction or at the shape's
        // middle. For a full block at (10, 64, 5) facing NORTH this gives (10.5, 64.5, 5.0), the
        // centre of the north face.
        double blockX = pos.method_10263() + edgeOrCenter(bounds, class_2350.class_2351.field_11048, facing);
        double blockY = pos.method_10264() + edgeOrCenter(bounds, class_2350.class_2351.field_11052, facing);
        double blockZ = pos.method_10260() + edgeOrCenter(bounds, class_2350.class_2351.field_11051, facing);
        double worldX = offsetX;
        double worldY = offsetY;
        double worldZ = offsetZ;
        // For horizontal facings offsetZ is turned to run along the facing and offsetX to run
        // sideways, with u the facing vector and v the same vector turned a quarter. Facing EAST
        // (ux 1, uz 0) gives v = (0, -1), so worldX = offsetZ and worldZ = -offsetX. Y is never
        // rotated, and for UP or DOWN the offset passes through unchanged.
        if (facing.method_10166().method_10179()) {
            int ux = facing.method_10148();
            int uz = facing.method_10165();
            int vx = uz;
            int vz = -ux;
            worldX = offsetZ * ux + offsetX * vx;
            worldZ = offsetZ * uz + offsetX * vz;
        }
        this.method_5814(blockX, blockY, blockZ);
        this.method_5841().method_12778(OFFSET_X, (float) worldX);
        this.method_5841().method_12778(OFFSET_Y, (float) worldY);
        this.method_5841().method_12778(OFFSET_Z, (float) worldZ);
        // Horizontal facings turn by yaw and keep the pitch level; UP pitches to -90 and DOWN to
        // 90, both with zero yaw.
        if (facing.method_10166().method_10179()) {
            this.method_36456(horizontalYaw(facing));
            this.method_36457(0.0F);
        } else {
            this.method_36456(0.0F);
            this.method_36457(facing == class_2350.field_11036 ? -90.0F : 90.0F);
        }
        // The previous-tick rotation is set equal to the new one so rendering does not interpolate
        // from the spawn default on the first frame.
        this.field_5982 = this.method_36454();
        this.field_6004 = this.method_36455();
        // The placer's yaw, snapped to the nearest spin step, turns the piece on its face: yaw 90 gives step 2.
        this.method_5841().method_12778(ROTATION_STEP,
                Math.floorMod(Math.round(rotationStepDegrees / (360.0F / ROTATION_STEPS)), ROTATION_STEPS));
    }

    /**
     * Uses the outline shape of the attached block. An empty shape such as air has no bounding
     * box, so a full unit cube is used instead and the entity still lands on a whole-block face.
     */
    private class_238 attachBounds(class_2338 pos) {
        class_265 shape = this.method_37908().method_8320(pos).method_26218(this.method_37908(), pos);
        return shape.method_1110() ? new class_238(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D) : shape.method_1107();
    }

    /**
     * Returns a coordinate relative to the block origin. Axes other than the facing axis take the
     * box midpoint, and the facing axis takes the max side for positive directions and the min
     * side for negative ones. For example, facing UP on a half slab of height 0.5 yields Y = 0.5.
     */
    private static double edgeOrCenter(class_238 box, class_2350.class_2351 axis, class_2350 facing) {
        if (facing.method_10166() != axis) {
            return switch (axis) {
                case field_11048 -> (box.field_1323 + box.field_1320) / 2.0D;
                case field_11052 -> (box.field_1322 + box.field_1325) / 2.0D;
                case field_11051 -> (box.field_1321 + box.field_1324) / 2.0D;
            };
        }
        boolean positive = facing.method_10171() == class_2350.class_2352.field_11056;
        return switch (axis) {
            case field_11048 -> positive ? box.field_1320 : box.field_1323;
            case field_11052 -> positive ? box.field_1325 : box.field_1322;
            case field_11051 -> positive ? box.field_1324 : box.field_1321;
        };
    }

    /**
     * Maps horizontal facings to entity yaw: SOUTH is 0, and the angle grows through WEST, NORTH
     * and EAST. Vertical facings hit the default and yield 0, but applyFacing only calls this for
     * horizontal ones.
     */
    private static float horizontalYaw(class_2350 facing) {
        return switch (facing) {
            case field_11035 -> 0.0F;
            case field_11039 -> 90.0F;
            case field_11043 -> 180.0F;
            case field_11034 -> 270.0F;
            default -> 0.0F;
        };
    }

    /**
     * Decodes the stored facing id; the tracker default is UP's id.
     */
    public class_2350 method_58149() {
        return class_2350.method_10143(this.method_5841().method_12789(FACING));
    }

    public class_2338 getLightPos() {
        return this.method_5841().method_12789(LIGHT_POS);
    }

    public float getOffsetX() {
        return this.method_5841().method_12789(OFFSET_X);
    }

    public float getOffsetY() {
        return this.method_5841().method_12789(OFFSET_Y);
    }

    public float getOffsetZ() {
        return this.method_5841().method_12789(OFFSET_Z);
    }

    /**
     * Converts the step to degrees; for example, step 3 gives 3 * 45 = 135.
     */
    public float getSpinDegrees() {
        return this.method_5841().method_12789(ROTATION_STEP) * (360.0F / ROTATION_STEPS);
    }

    /**
     * Builds a fresh one-item stack on each call. When an animatable id is present, it is parsed
     * back from its string form and attached as GeckoLib's animatable id component, so the
     * returned stack carries that id.
     */
    public class_1799 getDisplayStack() {
        class_1792 item = getDropItem();
        if (item == null) {
            return class_1799.field_8037;
        }
        class_1799 stack = new class_1799(item);
        String animatableId = this.method_5841().method_12789(ANIMATABLE_ID);
        if (!animatableId.isEmpty()) {
            stack.method_57379(GeckoLibConstants.STACK_ANIMATABLE_ID_COMPONENT.get(), Long.parseLong(animatableId));
        }
        return stack;
    }

    /**
     * Only the first assignment sticks and later calls are ignored. The id is also written to NBT,
     * so it survives save and load.
     */
    public void assignAnimatableIdIfAbsent(long animatableId) {
        if (this.method_5841().method_12789(ANIMATABLE_ID).isEmpty()) {
            this.method_5841().method_12778(ANIMATABLE_ID, Long.toString(animatableId));
        }
    }

    /**
     * Long.MAX_VALUE stands for "no id", so callers that must tell the two cases apart should use
     * hasAnimatableId.
     */
    public long getAnimatableId() {
        String value = this.method_5841().method_12789(ANIMATABLE_ID);
        return value.isEmpty() ? Long.MAX_VALUE : Long.parseLong(value);
    }

    public boolean hasAnimatableId() {
        return !this.method_5841().method_12789(ANIMATABLE_ID).isEmpty();
    }

    /**
     * Returns null only when no item id was ever set; otherwise the id string is parsed and looked
     * up in the item registry.
     */
    private class_1792 getDropItem() {
        String id = this.method_5841().method_12789(ITEM_ID);
        if (id.isEmpty()) {
            return null;
        }
        return class_7923.field_41178.method_10223(class_2960.method_60654(id));
    }

    /**
     * Defaults: empty strings mark an unset item and animatable id, facing starts as UP, the spin
     * step is 0, the light position is the origin, and all offsets are zero.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(ITEM_ID, "");
        builder.method_56912(FACING, class_2350.field_11036.method_10146());
        builder.method_56912(ROTATION_STEP, 0);
        builder.method_56912(LIGHT_POS, class_2338.field_10980);
        builder.method_56912(ANIMATABLE_ID, "");
        builder.method_56912(OFFSET_X, 0.0F);
        builder.method_56912(OFFSET_Y, 0.0F);
        builder.method_56912(OFFSET_Z, 0.0F);
    }

    /**
     * Keys missing from the compound read as 0, 0.0 or an empty string, so a compound without
     * ItemId leaves the entity with no item to show or drop.
     */
    @Override
    protected void method_5749(class_2487 nbt) {
        this.method_5841().method_12778(ITEM_ID, nbt.method_10558("ItemId"));
        this.method_5841().method_12778(FACING, nbt.method_10550("Facing"));
        this.method_5841().method_12778(ROTATION_STEP, nbt.method_10550("RotationStep"));
        this.method_5841().method_12778(LIGHT_POS, new class_2338(
            nbt.method_10550("LightPosX"),
            nbt.method_10550("LightPosY"),
            nbt.method_10550("LightPosZ")
        ));
        this.method_5841().method_12778(ANIMATABLE_ID, nbt.method_10558("AnimatableId"));
        this.method_5841().method_12778(OFFSET_X, nbt.method_10583("OffsetX"));
        this.method_5841().method_12778(OFFSET_Y, nbt.method_10583("OffsetY"));
        this.method_5841().method_12778(OFFSET_Z, nbt.method_10583("OffsetZ"));
    }

    /**
     * The block position is split into three int keys; every key name here must match the ones
     * read in method_5749.
     */
    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10582("ItemId", this.method_5841().method_12789(ITEM_ID));
        nbt.method_10569("Facing", this.method_5841().method_12789(FACING));
        nbt.method_10569("RotationStep", this.method_5841().method_12789(ROTATION_STEP));
        class_2338 pos = this.method_5841().method_12789(LIGHT_POS);
        nbt.method_10569("LightPosX", pos.method_10263());
        nbt.method_10569("LightPosY", pos.method_10264());
        nbt.method_10569("LightPosZ", pos.method_10260());
        nbt.method_10582("AnimatableId", this.method_5841().method_12789(ANIMATABLE_ID));
        nbt.method_10548("OffsetX", this.method_5841().method_12789(OFFSET_X));
        nbt.method_10548("OffsetY", this.method_5841().method_12789(OFFSET_Y));
        nbt.method_10548("OffsetZ", this.method_5841().method_12789(OFFSET_Z));
    }

    @Override
    public boolean method_30948() {
        return false;
    }

    /**
     * Returning true keeps the entity targetable by player clicks, which the interaction and
     * damage handlers below depend on.
     */
    @Override
    public boolean method_5863() {
        return true;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (this.method_37908().method_8608()) {
            return class_1269.field_5812;
        }
        int nextStep = (this.method_5841().method_12789(ROTATION_STEP) + 1) % ROTATION_STEPS;
        this.method_5841().method_12778(ROTATION_STEP, nextStep);
        return class_1269.field_21466;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_37908().method_8608()) {
            return false;
        }
        class_1792 item = getDropItem();
        if (item != null) {
            this.method_5775(new class_1799(item));
        }
        this.method_31472();
        return true;
    }
}
