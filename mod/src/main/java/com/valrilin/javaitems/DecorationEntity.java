/*
 * Furniture entity whose whole state is kept in synced values: an item id string, the clicked
 * face, a rotation step, a neighbouring block position for lighting and a three-part offset.
 * DecorationItem calls create, which picks the floor, wall or roof offsets by the clicked face and
 * hands them to placeAt to set the position, the stored offsets and the facing rotation. The item
 * id is the key into DecorationRegistry for seats and collision boxes. getSeatPositions and
 * getCollisionBoxes turn that local data into world positions around the offset centre, and
 * method_33332 unions the boxes into the entity's box. Changes to the item, face, step or offsets
 * rebuild that box through method_5674, and all values round-trip through NBT.
 */
package com.valrilin.javaitems;

import java.util.ArrayList;
import java.util.List;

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
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * 放置在方块表面的家具实体，渲染其存储的物品。
 *
 * 行为：
 *  - 放置：create() 生成实体，存物品 ID + 朝向，按墙/地/顶选择偏移。
 *  - 坐：有座位数据时右键坐下。
 *  - 旋转：无座位或潜行时右键使 rotationStep 递增，45° 一档。
 *  - 破坏：受到伤害时掉落物品并移除自身。
 *  - 持久化：nbt 存 itemId / facing / rotationStep / lightPos / offset。
 */
public class DecorationEntity extends class_1297 {

    // ---- synced data params ----
    private static final class_2940<String>  itemId        = class_2945.method_12791(DecorationEntity.class, class_2943.field_13326);
    /**
     * Holds the clicked face as the int from method_10146; method_58149 turns it back with
     * class_2350.method_10143.
     */
    private static final class_2940<Integer> facing        = class_2945.method_12791(DecorationEntity.class, class_2943.field_13327);
    /**
     * Count of rotation steps before method_5688 wraps the step to 0; at 45° per step in
     * getRotation, eight steps make one full turn.
     */
    private static final int segmentLimit = 8;
    /**
     * Counts 45° turns; interaction keeps it in 0 to segmentLimit - 1, but a value read from NBT
     * is stored as it is.
     */
    private static final class_2940<Integer> rotationStep  = class_2945.method_12791(DecorationEntity.class, class_2943.field_13327);
    /**
     * Block next to the placed-on block in the clicked direction; DecorationRenderer reads both
     * light values there.
     */
    private static final class_2940<class_2338> lightPos   = class_2945.method_12791(DecorationEntity.class, class_2943.field_13324);
    /**
     * offsetX/Y/Z are stored apart from the entity position, already turned for wall faces by
     * placeAt, and are shared by the renderer, the seat math and the collision pivot.
     */
    private static final class_2940<Float> offsetX  = class_2945.method_12791(DecorationEntity.class, class_2943.field_13320);
    private static final class_2940<Float> offsetY  = class_2945.method_12791(DecorationEntity.class, class_2943.field_13320);
    private static final class_2940<Float> offsetZ  = class_2945.method_12791(DecorationEntity.class, class_2943.field_13320);

    // ---- 生命周期 ----

    public DecorationEntity(class_1299<? extends DecorationEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    /**
     * 放置入口：按点击的面选择墙 / 顶 / 地面偏移。
     */
    public static DecorationEntity create(class_1937 world, class_2338 blockPos, class_2350 face, float yaw,
                                               float floorOffsetX, float floorOffsetY, float floorOffsetZ,
                                               float wallOffsetX, float wallOffsetY, float wallOffsetZ,
                                               float roofOffsetX, float roofOffsetY, float roofOffsetZ,
                                               class_2960 itemId) {
        // Needs ModEntities.entityType to be registered first, which calling ModEntities.init
        // ensures.
        DecorationEntity self = new DecorationEntity(ModEntities.entityType, world);
        // Facing and item id are set before placeAt; each set fires method_5674, which rebuilds
        // the box from whatever state exists at that moment.
        self.method_5841().method_12778(facing, face.method_10146());
        self.method_5841().method_12778(lightPos, blockPos.method_10093(face));

        float ox, oy, oz;
        // Any face on a horizontal axis counts as a wall; of the two vertical faces, field_11033
        // takes the roof offsets and the other takes the floor offsets.
        if (face.method_10166().method_10179()) {
            ox = wallOffsetX; oy = wallOffsetY; oz = wallOffsetZ;
        } else if (face == class_2350.field_11033) {
            ox = roofOffsetX; oy = roofOffsetY; oz = roofOffsetZ;
        } else {
            ox = floorOffsetX; oy = floorOffsetY; oz = floorOffsetZ;
        }
        // Kept as a string so that an empty value means no item, which getItem, getItemId and
        // getCollisionData all check.
        self.method_5841().method_12778(DecorationEntity.itemId, itemId.toString());
        self.placeAt(blockPos, face, yaw, ox, oy, oz);
        return self;
    }

    /**
     * 基于方块 AABB + 自定义偏移算出最终实体坐标 + rotation 。
     * face 为垂直面（顶/底）时 yaw = 0、pitch ±90°；为水平面（四方）时 pitch = 0、yaw 取对应方向。
     */
    private void placeAt(class_2338 blockPos, class_2350 face, float yaw,
                         float ox, float oy, float oz) {
        // Example: a full cube at block (10, 64, 3) clicked on its positive-Y face gives a base of
        // (10.5, 65, 3.5), the centre of that face.
        class_238 box = getBlockBox(blockPos);
        double baseX = blockPos.method_10263() + getAxisOffset(box, class_2350.class_2351.field_11048, face);
        double baseY = blockPos.method_10264() + getAxisOffset(box, class_2350.class_2351.field_11052, face);
        double baseZ = blockPos.method_10260() + getAxisOffset(box, class_2350.class_2351.field_11051, face);
        double xOff = ox, yOff = oy, zOff = oz;
        // Wall offsets are authored as if z pointed out of the face, so the face's x and z steps
        // turn them; with fx = 1, fz = 0 and (ox, oz) = (0.2, 0.1) the stored offset becomes x =
        // 0.1, z = -0.2, while fx = 0, fz = 1 leaves them unchanged.
        if (face.method_10166().method_10179()) {
            int fx = face.method_10148(), fz = face.method_10165();
            xOff = oz * fx + ox * fz;
            zOff = oz * fz + ox * (-fx);
        }
        // The position is the bare base point; the offsets are stored separately and applied by
        // the renderer, the seat math and the collision pivot.
        this.method_5814(baseX, baseY, baseZ);
        this.method_5841().method_12778(offsetX, (float) xOff);
        this.method_5841().method_12778(offsetY, (float) yOff);
        this.method_5841().method_12778(offsetZ, (float) zOff);
        if (face.method_10166().method_10179()) {
            this.method_36456(getYawForFacing(face));
            this.method_36457(0f);
        } else {
            this.method_36456(0f);
            this.method_36457(face == class_2350.field_11036 ? -90f : 90f);
        }
        // field_5982 and field_6004 are set to the rotation just applied, so both pairs start out
        // equal.
        this.field_5982 = this.method_36454();
        this.field_6004 = this.method_36455();
    }

    /**
     * The shape's box is block-local, which is why placeAt adds the block coordinates; when
     * method_1110 holds, a full 0..1 cube is used instead.
     */
    private class_238 getBlockBox(class_2338 blockPos) {
        class_265 shape = method_37908().method_8320(blockPos).method_26218(method_37908(), blockPos);
        return shape.method_1110() ? new class_238(0, 0, 0, 1, 1, 1) : shape.method_1107();
    }

    private static double getAxisOffset(class_238 box, class_2350.class_2351 axis, class_2350 face) {
        // Axes other than the face's own get the box centre, e.g. 0.5 for a full cube or 0.25 for
        // a shape spanning 0 to 0.5.
        if (face.method_10166() != axis) {
            return switch (axis) {
                case field_11048 -> (box.field_1323 + box.field_1320) / 2;
                case field_11052 -> (box.field_1322 + box.field_1325) / 2;
                case field_11051 -> (box.field_1321 + box.field_1324) / 2;
            };
        }
        // On the face's own axis the result is the box edge on the clicked side, the max edge for
        // a positive face and the min edge otherwise; a slab spanning 0 to 0.5 clicked on its
        // positive-Y face gives 0.5.
        boolean positive = face.method_10171() == class_2350.class_2352.field_11056;
        return switch (axis) {
            case field_11048 -> positive ? box.field_1320 : box.field_1323;
            case field_11052 -> positive ? box.field_1325 : box.field_1322;
            case field_11051 -> positive ? box.field_1324 : box.field_1321;
        };
    }

    /**
     * Maps the four horizontal faces to quarter turns; any other face falls to 0, though placeAt
     * calls this only for horizontal faces.
     */
    private static float getYawForFacing(class_2350 facing) {
        return switch (facing) {
            case field_11035 -> 0f;
            case field_11039 -> 90f;
            case field_11043 -> 180f;
            case field_11034 -> 270f;
            default          -> 0f;
        };
    }

    // ---- getter ----

    public class_2350 method_58149() {
        return class_2350.method_10143(this.method_5841().method_12789(facing));
    }

    public class_2338 getLightPos() {
        return this.method_5841().method_12789(lightPos);
    }

    public float getOffsetX() {
        return this.method_5841().method_12789(offsetX);
    }

    /** Returns the final stored Y offset. */
    public float getOffsetY() {
        return this.method_5841().method_12789(offsetY);
    }

    public float getOffsetZ() {
        return this.method_5841().method_12789(offsetZ);
    }

    public float getRotation() {
        // Step 3 gives 135°; steps 0 to 7 from interaction give 0° to 315°.
        return this.method_5841().method_12789(rotationStep) * 45f;
    }

    /**
     * Builds the ItemStack.
     */
    public class_1799 getStack() {
        class_1792 item = getItem();
        // With no item the result is class_1799.field_8037, which DecorationRenderer tests with
        // method_7960 before drawing.
        return item == null ? class_1799.field_8037 : new class_1799(item);
    }

    private class_1792 getItem() {
        String id = this.method_5841().method_12789(DecorationEntity.itemId);
        // The default from method_5693 is empty, so an entity that never went through create or
        // NBT loading has no item.
        if (id.isEmpty()) return null;
        return class_7923.field_41178.method_10223(class_2960.method_60654(id));
    }

    /**
     * Uses the stored item's name when there is one.
     */
    @Override
    protected class_2561 method_23315() {
        class_1792 item = getItem();
        // With an item, the name comes from the item's method_7864, which DecorationItem overrides
        // to return its constant display name.
        return item == null ? super.method_23315() : item.method_7864(new class_1799(item));
    }

    // ---- Entity 必须覆盖 ----

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Every key gets a default before any set; facing starts at field_11036, the only face for
        // which getCollisionData returns boxes.
        builder.method_56912(itemId, "");
        builder.method_56912(facing, class_2350.field_11036.method_10146());
        builder.method_56912(rotationStep, 0);
        builder.method_56912(lightPos, class_2338.field_10980);
        builder.method_56912(offsetX, 0f);
        builder.method_56912(offsetY, 0f);
        builder.method_56912(offsetZ, 0f);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // 读：itemId / 朝向 / 旋转 / 偏移
        this.method_5841().method_12778(DecorationEntity.itemId, nbt.method_10558("ItemId"));
        this.method_5841().method_12778(facing, nbt.method_10550("Facing"));
        this.method_5841().method_12778(rotationStep, nbt.method_10550("RotationStep"));

        // 重新算一次包围盒（rotation 可能已变）
        this.method_5857(this.method_33332());

        // Rebuilt from the three int keys that method_5652 writes separately.
        class_2338 pos = new class_2338(
                        nbt.method_10550("LightPosX"),
                        nbt.method_10550("LightPosY"),
                        nbt.method_10550("LightPosZ"));
        this.method_5841().method_12778(lightPos, pos);

        // Offsets are set last; each set fires method_5674, which rebuilds the box around the new
        // pivot.
        this.method_5841().method_12778(offsetX, nbt.method_10583("OffsetX"));
        this.method_5841().method_12778(offsetY, nbt.method_10583("OffsetY"));
        this.method_5841().method_12778(offsetZ, nbt.method_10583("OffsetZ"));

    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // 写：same keys as read
        nbt.method_10582("ItemId", this.method_5841().method_12789(DecorationEntity.itemId));
        // Keys match method_5749 one to one, with the light position split into LightPosX/Y/Z
        // ints.
        nbt.method_10569("Facing",        this.method_5841().method_12789(facing));
        nbt.method_10569("RotationStep",  this.method_5841().method_12789(rotationStep));
        class_2338 pos = this.method_5841().method_12789(lightPos);
        nbt.method_10569("LightPosX", pos.method_10263());
        nbt.method_10569("LightPosY", pos.method_10264());
        nbt.method_10569("LightPosZ", pos.method_10260());
        nbt.method_10548("OffsetX", this.method_5841().method_12789(offsetX));
        nbt.method_10548("OffsetY", this.method_5841().method_12789(offsetY));
        nbt.method_10548("OffsetZ", this.method_5841().method_12789(offsetZ));


    }

    private float[][] getCollisionData() {
        String id = this.method_5841().method_12789(DecorationEntity.itemId);
        if (id.isEmpty()) return null;
        if (method_58149() != class_2350.field_11036) return null; // 墙和屋顶不支持自定义碰撞体
        // May still be null when no boxes were registered for this id, which getCollisionBoxes
        // treats as no data.
        return DecorationRegistry.getCollisionBoxes(class_2960.method_60654(id));
    }

    /**
     * Returns collision boxes rotated around the offset center in 90° steps (two rotation steps each).
     * Each float[6] is {minX, minY, minZ, maxX, maxY, maxZ} in local model space.
     */
    public java.util.List<class_238> getCollisionBoxes() {
        float[][] data = getCollisionData();
        if (data == null) return java.util.List.of();
        // Boxes turn only in 90° steps: two rotation steps make one quarter turn and odd steps
        // round down, so step 3 gives one quarter turn and step 7 gives three.
        int steps = (this.method_5841().method_12789(rotationStep) / 2) % 4;
        double rx = this.getOffsetX();
        double rz = this.getOffsetZ();
        java.util.List<class_238> result = new ArrayList<>(data.length);
        for (float[] d : data) {
            double x1 = d[0], z1 = d[2], x2 = d[3], z2 = d[5];
            // Each pass turns the box a quarter around (rx, rz), mapping x to rx - (z - rz) and z
            // to rz + (x - rx); taking z2 for the new x1 keeps min below max. With pivot (0, 0), x
            // 0..1 and z 0..2 become x -2..0 and z 0..1, and Y is never turned.
            for (int i = 0; i < steps; i++) {
                double nx1 = rx - (z2 - rz), nx2 = rx - (z1 - rz);
                double nz1 = rz + (x1 - rx), nz2 = rz + (x2 - rx);
                x1 = nx1; x2 = nx2; z1 = nz1; z2 = nz2;
            }
            // Each entry needs at least six values; local corners become world ones by adding
            // method_23317, method_23318 and method_23321, the base point from placeAt.
            result.add(new class_238(
                    this.method_23317() + x1, this.method_23318() + d[1], this.method_23321() + z1,
                    this.method_23317() + x2, this.method_23318() + d[4], this.method_23321() + z2));
        }
        return result;
    }

    /**
     * Union of all collision boxes, or the default box when there are none.
     */
    @Override
    protected class_238 method_33332() {
        java.util.List<class_238> boxes = getCollisionBoxes();
        if (boxes.isEmpty()) return super.method_33332();
        // Growing from the first box with method_991 gives one box around all parts, so gaps
        // between separate parts count as inside.
        class_238 result = boxes.get(0);
        for (int i = 1; i < boxes.size(); i++) result = result.method_991(boxes.get(i));
        return result;
    }

    /**
     * Recomputes the bounding box when the item, facing, rotation or offset (the turning pivot)
     * changes.
     */
    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        if (data == rotationStep || data == DecorationEntity.itemId || data == facing
                || data == offsetX || data == offsetY || data == offsetZ) {
            this.method_5857(this.method_33332());
        }
    }

    @Override
    public boolean method_30948() {
        return false;
    }

    @Override
    public boolean method_5863() {
        return true;
    }

    private class_2960 getItemId() {
        String id = this.method_5841().method_12789(DecorationEntity.itemId);
        return id.isEmpty() ? null : class_2960.method_60654(id);
    }

    private java.util.List<class_243> getSeatPositions() {
        class_2960 id = getItemId();
        // Null means not sittable, which method_5818, method_5865 and method_5688 all rely on.
        if (id == null) return null;
        float[][] seats = DecorationRegistry.getSeats(id);
        if (seats != null) {
            // Falls back to the registry's 0.45 when no drop was registered for this id.
            float yDrop = DecorationRegistry.getSeatDrop(id);
            // rotation follows the decoration's rotation step, turned the opposite way
            double rad = Math.toRadians(this.getRotation());
            // Seats turn by -getRotation in full 45° steps, unlike the collision boxes; at step 2
            // a seat at relative (1, 0) lands at (0, 1), the same point the collision quarter turn
            // gives.
            double cos = Math.cos(-rad);
            double sin = Math.sin(-rad);
            // Pivot around decoration center (offsetX,offsetZ) so seats land on the model
            double cx = this.getOffsetX(), cz = this.getOffsetZ();
            java.util.List<class_243> result = new ArrayList<>();
            for (float[] seat : seats) {
                double relX = seat[0] - cx, relZ = seat[2] - cz;
                double rx = relX * cos + relZ * sin;
                double rz = -relX * sin + relZ * cos;
                result.add(new class_243(
                        this.method_23317() + cx + rx,
                        this.method_23318() + seat[1] - yDrop,
                        this.method_23321() + cz + rz));
            }
            return result;
        }
        // Reached only when no seat list exists: one seat at the offset centre, seatHeight above
        // the entity, with no drop subtracted.
        Float seatHeight = DecorationRegistry.getSeatHeight(id);
        if (seatHeight == null) return null;
        return java.util.List.of(new class_243(this.method_23317() + getOffsetX(), this.method_23318() + seatHeight, this.method_23321() + getOffsetZ()));
    }

    @Override
    protected boolean method_5818(class_1297 passenger) {
        java.util.List<class_243> seats = getSeatPositions();
        // Room remains while riders are fewer than seats, so a two-seat piece takes two riders.
        return seats != null && this.method_5685().size() < seats.size();
    }

    @Override
    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        java.util.List<class_243> seats = getSeatPositions();
        if (seats == null) { super.method_5865(passenger, positionUpdater); return; }
        // Riders take seats in list order; an indexOf result of -1 falls back to seat 0, and
        // riders past the last seat share it.
        int idx = Math.max(this.method_5685().indexOf(passenger), 0);
        class_243 s = seats.get(Math.min(idx, seats.size() - 1));
        positionUpdater.accept(passenger, s.field_1352, s.field_1351, s.field_1350);
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // The client returns at once; mounting and turning happen only on the server, whose synced
        // step then reaches clients.
        if (method_37908().method_8608()) return class_1269.field_5812;
        // Sittable pieces mount on a plain click and turn only with method_21823; pieces without
        // seats turn on any click.
        if (getSeatPositions() != null && !player.method_21823()) {
            // When every seat is taken or method_5765 holds for the player, the click falls
            // through to the last return without turning.
            if (method_5818(player) && !player.method_5765()) {
                // Face the player along the decoration's rotation before mounting
                player.method_36456(-this.method_36454() + this.getRotation());
                player.method_5804(this);
                return class_1269.field_21466;
            }
        } else {
            // Wraps after the last step, so step 7 goes to 0.
            int next = (this.method_5841().method_12789(rotationStep) + 1) % segmentLimit;
            this.method_5841().method_12778(rotationStep, next);
            // Setting rotationStep already fires the rebuild in method_5674; this call runs it
            // again.
            method_5857(method_33332());
            return class_1269.field_21466;
        }
        return class_1269.field_21466;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().method_8608()) return false;
        class_1792 item = getItem();
        if (item != null) {
            // One stack of the stored item drops, while an entity with no item is just removed;
            // true is returned for any source and amount, so one hit on the server is enough.
            this.method_5775(new class_1799(item));
        }
        this.method_31472();
        return true;
    }
}
