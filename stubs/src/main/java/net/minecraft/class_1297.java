// Stand-in for Minecraft (entity.Entity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.MinecraftServer;

/** Entity: position, rotation, velocity, riding, tracked data and removal of one thing in a world. */
public abstract class class_1297 implements class_9221, class_1275, class_5568 {
    private static int nextId;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private class_1299<?> type;
    private double x, y, z;
    private float yaw, pitch, headYaw;
    private boolean removed;
    private class_243 velocity = class_243.field_1353;
    private class_238 boundingBox;
    private final class_2945 dataTracker;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private boolean sneaking;
    private boolean sprinting;
    private boolean noGravity;
    private boolean onGround;
    private int fireTicks;
    private class_4050 pose = class_4050.field_18076;
    private class_2561 customName;

    protected class_1297() {
        this(null, null);
    }

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.field_5974 = class_5819.method_43047();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        this.dataTracker = builder.method_56911();
        method_5814(0, 0, 0);
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        return boundingBox;
    }

    /** Width of the entity: its type's width (0.6 without a type). */
    protected float getWidth() {
        return type == null ? 0.6f : type.method_17685();
    }

    /** Height of the entity: its type's height (1.8 without a type). */
    protected float getHeight() {
        return type == null ? 1.8f : type.method_17686();
    }

    public int method_5628() { return id; }  // getId
    /** setId */
    public void method_5838(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }  // getUuid
    public void method_5826(UUID uuid) { this.uuid = uuid; }  // setUuid
    public class_1299<?> method_5864() { return type; }  // getType
    public boolean field_5960;  // noClip
    public double field_5969;  // prevZ
    public double field_5971;  // lastRenderY
    public class_5819 field_5974;  // random
    public float field_5982;  // prevYaw
    public double field_5989;  // lastRenderZ
    public float field_6004;  // prevPitch
    public int field_6012;  // age
    public double field_6014;  // prevX
    public double field_6036;  // prevY
    public double field_6038;  // lastRenderX

    /** move: moves by the movement, stopped by block shapes and collidable entities unless noClip */
    public void method_5784(class_1313 type, class_243 movement) {
        if (field_5960) {
            method_5814(x + movement.field_1352, y + movement.field_1351, z + movement.field_1350);
            return;
        }
        movement = method_18796(movement, type);
        class_243 adjusted = method_17835(movement);
        method_5814(x + adjusted.field_1352, y + adjusted.field_1351, z + adjusted.field_1350);
        boolean hitX = adjusted.field_1352 != movement.field_1352;
        boolean hitY = adjusted.field_1351 != movement.field_1351;
        boolean hitZ = adjusted.field_1350 != movement.field_1350;
        onGround = hitY && movement.field_1351 < 0;
        if (hitX || hitY || hitZ) {
            method_18800(hitX ? 0 : velocity.field_1352, hitY ? 0 : velocity.field_1351, hitZ ? 0 : velocity.field_1350);
        }
    }

    /** adjustMovementForCollisions: the movement cut short by the world's collision boxes, axis by axis (y, x, z) */
    protected class_243 method_17835(class_243 movement) {
        class_238 box = method_5829();
        if (world == null || movement.method_1027() == 0) {
            return movement;
        }
        List<class_238> colliders = world.collisionBoxes(this, box.method_18804(movement));
        double dy = movement.field_1351, dx = movement.field_1352, dz = movement.field_1350;
        for (class_238 c : colliders) dy = clip(c, box, dy, 1);
        box = box.method_989(0, dy, 0);
        // Sweeps y first and then always x before z, with no step-up, while the game's entity
        // moves z before x when the z movement is the larger and can step up onto low blocks.
        for (class_238 c : colliders) dx = clip(c, box, dx, 0);
        box = box.method_989(dx, 0, 0);
        for (class_238 c : colliders) dz = clip(c, box, dz, 2);
        return new class_243(dx, dy, dz);
    }

    private static double clip(class_238 c, class_238 box, double d, int axis) {
        double[] cMin = {c.field_1323, c.field_1322, c.field_1321}, cMax = {c.field_1320, c.field_1325, c.field_1324};
        double[] bMin = {box.field_1323, box.field_1322, box.field_1321}, bMax = {box.field_1320, box.field_1325, box.field_1324};
        for (int i = 0; i < 3; i++) {
            if (i != axis && (cMax[i] <= bMin[i] + 1e-7 || cMin[i] >= bMax[i] - 1e-7)) {
                return d;
            }
        }
        if (d > 0 && cMin[axis] >= bMax[axis] - 1e-7) {
            return Math.min(d, cMin[axis] - bMax[axis]);
        }
        if (d < 0 && cMax[axis] <= bMin[axis] + 1e-7) {
            return Math.max(d, cMax[axis] - bMin[axis]);
        }
        return d;
    }

    public boolean method_18276() { return pose == class_4050.field_18081; }  // isInSneakingPose
    public class_4050 method_18376() { return pose; }  // getPose
    public void method_18380(class_4050 pose) { this.pose = pose; }  // setPose
    /** adjustMovementForSneaking */
    protected class_243 method_18796(class_243 movement, class_1313 type) { return movement; }
    public class_243 method_18798() { return velocity; }  // getVelocity
    public void method_18799(class_243 velocity) { this.velocity = velocity; }  // setVelocity
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }  // setVelocity
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }  // getPos
    public void method_20803(int ticks) { this.fireTicks = ticks; }  // setFireTicks
    public int method_20802() { return fireTicks; }  // getFireTicks
    /** getDefaultName */
    protected class_2561 method_23315() {
        return type == null ? class_2561.method_43470(getClass().getSimpleName()) : type.method_5897();
    }
    /** getName */
    public class_2561 method_5477() { return customName != null ? customName : method_23315(); }
    /** setCustomName */
    public void method_5665(class_2561 name) { this.customName = name; }
    /** getCustomName */
    public class_2561 method_5797() { return customName; }
    @Override
    public class_2561 method_5476() { return method_5477(); }  // getDisplayName
    public double method_23317() {
        return x;
    }  // getX
    public double method_23318() {
        return y;
    }  // getY
    public double method_23320() { return y + method_5751(); }  // getEyeY
    /** getStandingEyeHeight */
    public float method_5751() { return getHeight() * 0.85f; }
    public double method_23321() {
        return z;
    }  // getZ
    /** getBlockPos */
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    /** updatePassengerForDismount: where a passenger stands after getting off */
    public class_243 method_24829(class_1309 passenger) { return new class_243(x, method_5829().field_1325, z); }
    public boolean method_30948() { return false; }  // isCollidable
    public void method_31472() {
        removed = true;
        method_5848();
        for (class_1297 passenger : List.copyOf(passengers)) {
            passenger.method_5848();
        }
    }  // discard
    /** kill */
    public void method_5768() { method_31472(); }
    public boolean method_31481() {
        return removed;
    }  // isRemoved
    /** calculateBoundingBox: the entity's size around its feet */
    protected class_238 method_33332() {
        float w = getWidth() / 2f;
        return new class_238(x - w, y, z - w, x + w, y + getHeight(), z + w);
    }
    public void method_33574(class_243 a0) {
        method_5814(a0.field_1352, a0.field_1351, a0.field_1350);
    }  // setPosition
    public float method_36454() {
        return yaw;
    }  // getYaw
    public float method_36455() {
        return pitch;
    }  // getPitch
    public void method_36456(float a0) {
        this.yaw = a0;
    }  // setYaw
    public void method_36457(float a0) {
        this.pitch = a0;
    }  // setPitch
    public class_1937 method_37908() {
        return world;
    }  // getWorld
    /** setWorld (host side: when an entity moves between worlds) */
    public void method_51502(class_1937 world) { this.world = world; }
    /**
     * A new damage-source set is made on each call, where the game hands back its world's shared
     * one.
     */
    public class_8109 method_48923() { return new class_8109(); }  // getDamageSources
    public boolean method_5624() { return sprinting; }  // isSprinting
    public void method_5639(float seconds) { method_20803(Math.max(fireTicks, (int) (seconds * 20))); }  // setOnFireFor
    /** damage: plain entities take no damage */
    public boolean method_5643(class_1282 source, float amount) { return false; }
    /** writeCustomDataToNbt */
    protected void method_5652(class_2487 nbt) {}
    /** readCustomDataFromNbt */
    protected void method_5749(class_2487 nbt) {}
    /** writeNbt: position, motion, rotation, uuid, flags, then the entity's own data */
    public class_2487 method_5647(class_2487 nbt) {
        // Saves under separate keys such as PosX, MotionX and UUIDMost, while the game's format
        // stores Pos, Motion and Rotation as lists and the UUID as an int array and adds fire,
        // air, on-ground and other fields, so the two formats cannot be swapped.
        nbt.method_10549("PosX", x);
        nbt.method_10549("PosY", y);
        nbt.method_10549("PosZ", z);
        nbt.method_10549("MotionX", velocity.field_1352);
        nbt.method_10549("MotionY", velocity.field_1351);
        nbt.method_10549("MotionZ", velocity.field_1350);
        nbt.method_10548("Yaw", yaw);
        nbt.method_10548("Pitch", pitch);
        nbt.method_10544("UUIDMost", uuid.getMostSignificantBits());
        nbt.method_10544("UUIDLeast", uuid.getLeastSignificantBits());
        nbt.method_10556("NoGravity", noGravity);
        method_5652(nbt);
        return nbt;
    }
    /** readNbt */
    public void method_5651(class_2487 nbt) {
        method_5814(nbt.method_10574("PosX"), nbt.method_10574("PosY"), nbt.method_10574("PosZ"));
        method_18800(nbt.method_10574("MotionX"), nbt.method_10574("MotionY"), nbt.method_10574("MotionZ"));
        yaw = nbt.method_10583("Yaw");
        pitch = nbt.method_10583("Pitch");
        if (nbt.method_10545("UUIDMost")) {
            uuid = new UUID(nbt.method_10537("UUIDMost"), nbt.method_10537("UUIDLeast"));
        }
        noGravity = nbt.method_10577("NoGravity");
        method_5749(nbt);
    }
    public class_5455 method_56673() {  // getRegistryManager
        // Always the empty registry set here, where the game hands back its world's registries.
        return class_5455.EMPTY;
    }
    public class_2168 method_5671() {  // getCommandSource: the entity's own, permission level 0, output dropped
        return new class_2168(method_5682(), this, 0, text -> {});
    }
    public MinecraftServer method_5682() {
        return world == null ? null : world.method_8503();
    }  // getServer
    public List<class_1297> method_5685() { return List.copyOf(passengers); }  // getPassengerList (a snapshot, as the game's is)
    /** getFirstPassenger */
    public class_1297 method_31483() { return passengers.isEmpty() ? null : passengers.get(0); }
    /** interact */
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    /** initDataTracker */
    protected void method_5693(class_2945.class_9222 builder) {}
    public float method_5695(float tickDelta) { return tickDelta == 1.0f ? pitch : class_3532.method_16439(tickDelta, field_6004, pitch); }  // getPitch
    public float method_5705(float tickDelta) { return tickDelta == 1.0f ? yaw : class_3532.method_16439(tickDelta, field_5982, yaw); }  // getYaw
    public double method_5707(class_243 pos) { return method_19538().method_1025(pos); }  // squaredDistanceTo
    /** squaredDistanceTo(entity) */
    public double method_5858(class_1297 other) { return method_5707(other.method_19538()); }
    /** distanceTo */
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }
    public boolean method_5715() { return sneaking; }  // isSneaking
    /** setSneaking */
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }  // setSprinting
    public class_2350 method_5735() { return class_2350.method_10150(yaw); }  // getHorizontalFacing
    /** raycast: the first block shape along the look vector within maxDistance (a miss otherwise) */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 start = method_5836(tickDelta);
        class_243 end = start.method_1019(method_5828(tickDelta).method_1021(maxDistance));
        return world.raycastBlocks(start, end, includeFluids);
    }
    public void method_5762(double dx, double dy, double dz) { method_18799(velocity.method_1031(dx, dy, dz)); }  // addVelocity
    public boolean method_5765() { return vehicle != null; }  // hasVehicle
    /** getVehicle */
    public class_1297 method_5854() { return vehicle; }
    /** tick */
    public void method_5773() {
        method_5670();
    }
    /** baseTick: remembers the last position and rotation, ages, burns down */
    public void method_5670() {
        field_6014 = field_6038 = x;
        field_6036 = field_5971 = y;
        field_5969 = field_5989 = z;
        field_5982 = yaw;
        field_6004 = pitch;
        field_6012++;
        // Burning only counts down here, and water puts it out at once, while the game's entity
        // also takes fire damage every 20 ticks.
        if (fireTicks > 0) {
            fireTicks = method_5799() ? 0 : fireTicks - 1;
        }
    }
    /** dropStack */
    public class_1542 method_5775(class_1799 stack) { return method_5699(stack, 0.0f); }
    /** dropStack(stack, yOffset): an item entity at the feet (server side, non-empty stacks) */
    public class_1542 method_5699(class_1799 stack, float yOffset) {
        if (stack.method_7960() || world == null || world.method_8608()) {
            return null;
        }
        class_1542 item = new class_1542(world, x, y + yOffset, z, stack);
        item.method_6988();
        world.method_8649(item);
        return item;
    }
    public boolean method_5782() { return !passengers.isEmpty(); }  // hasPassengers
    /**
     * Plays nothing here, while the game's entity plays the sound to nearby players unless it is
     * silent.
     */
    public void method_5783(class_3414 a0, float a1, float a2) {}  // playSound
    /** isConnectedThroughVehicle: both ride the same root vehicle */
    public boolean method_5794(class_1297 other) { return method_5668() == other.method_5668(); }
    /** getRootVehicle */
    public class_1297 method_5668() {
        class_1297 root = this;
        while (root.vehicle != null) root = root.vehicle;
        return root;
    }
    /** isTouchingWater: some block inside the bounding box holds water */
    public boolean method_5799() {
        // Scans the block grid on each call, while the game reads a flag that it refreshes once
        // per tick.
        if (world == null) return false;
        class_238 box = method_5829().method_1014(-0.001);
        for (int bx = (int) Math.floor(box.field_1323); bx <= (int) Math.floor(box.field_1320); bx++) {
            for (int by = (int) Math.floor(box.field_1322); by <= (int) Math.floor(box.field_1325); by++) {
                for (int bz = (int) Math.floor(box.field_1321); bz <= (int) Math.floor(box.field_1324); bz++) {
                    if (world.method_8316(new class_2338(bx, by, bz)).method_15767(class_3486.field_15517)) return true;
                }
            }
        }
        return false;
    }
    /** isSubmergedInWater: the eyes are in water */
    public boolean method_5869() {
        // Looks up the fluid at eye level on each call, while the game reads a flag that it
        // refreshes once per tick.
        return world != null && world.method_8316(class_2338.method_49637(x, method_23320() - 0.11111111, z)).method_15767(class_3486.field_15517);
    }
    public boolean method_5804(class_1297 vehicle) { return method_5873(vehicle, false); }  // startRiding
    /** startRiding(vehicle, force) */
    public boolean method_5873(class_1297 vehicle, boolean force) {
        if (vehicle == this || vehicle.method_5668() == this || (!force && !vehicle.method_5818(this))) {
            return false;
        }
        if (this.vehicle != null) {
            method_5848();
        }
        method_18380(class_4050.field_18076);
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.updatePassengerPosition(this);
        return true;
    }
    /** stopRiding */
    public void method_5848() {
        if (vehicle != null) {
            class_1297 old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
            onDismounted(old);
        }
    }
    /** Host side: what happens to a passenger after it leaves its vehicle (living entities step off). */
    protected void onDismounted(class_1297 vehicle) {}
    /** removeAllPassengers */
    public void method_5772() {
        for (class_1297 passenger : List.copyOf(passengers)) passenger.method_5848();
    }
    public boolean method_5805() {
        return !removed;
    }  // isAlive
    public boolean method_5809() { return fireTicks > 0; }  // isOnFire
    public void method_5814(double a0, double a1, double a2) {
        this.x = a0;
        this.y = a1;
        this.z = a2;
        method_5857(method_33332());
    }  // setPosition
    /** refreshPositionAndAngles */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = field_5982 = yaw;
        this.pitch = field_6004 = pitch;
    }
    /** getFacing */
    public class_2350 method_58149() { return method_5735(); }
    /** canAddPassenger */
    protected boolean method_5818(class_1297 passenger) { return passengers.isEmpty(); }
    /** getRotationVec: the unit look vector */
    public class_243 method_5828(float tickDelta) {
        return method_5631(method_5695(tickDelta), method_5705(tickDelta));
    }
    /** getRotationVector(pitch, yaw) */
    protected final class_243 method_5631(float pitch, float yaw) {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        double cw = Math.cos(w), sw = Math.sin(w), cp = Math.cos(p), sp = Math.sin(p);
        return new class_243(sw * cp, -sp, cw * cp);
    }
    /** getCameraPosVec: the eye position between the last and this tick */
    public class_243 method_5836(float tickDelta) {
        double px = class_3532.method_16436(tickDelta, field_6014, x);
        double py = class_3532.method_16436(tickDelta, field_6036, y) + method_5751();
        double pz = class_3532.method_16436(tickDelta, field_5969, z);
        return field_6012 == 0 || tickDelta == 1.0f ? new class_243(x, method_23320(), z) : new class_243(px, py, pz);
    }
    public class_2945 method_5841() { return dataTracker; }  // getDataTracker
    public void method_5847(float headYaw) { this.headYaw = headYaw; }  // setHeadYaw
    /** getHeadYaw */
    public float method_5791() { return headYaw; }
    public void method_5857(class_238 box) { this.boundingBox = box; }  // setBoundingBox
    /** canHit: whether projectiles and the crosshair can hit it */
    public boolean method_5863() { return false; }
    /** updatePassengerPosition(passenger, positionUpdater): the passenger sits on top of this entity */
    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
        positionUpdater.accept(passenger, x, y + getHeight(), z);
    }
    /** updatePassengerPosition(passenger): moves a passenger with this vehicle */
    public final void updatePassengerPosition(class_1297 passenger) {
        if (passengers.contains(passenger)) {
            method_5865(passenger, class_1297::method_5814);
        }
    }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }  // setNoGravity
    /** hasNoGravity */
    public boolean method_5740() { return noGravity; }
    /** isOnGround */
    public boolean method_24828() { return onGround; }
    /** setOnGround */
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public boolean method_7325() { return false; }  // isSpectator
    /** getGravity */
    protected double method_7490() { return 0.0; }
    /** getFinalGravity */
    public final double method_55709() { return noGravity ? 0.0 : method_7490(); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
    }

    /** PositionUpdater */
    @FunctionalInterface
    public interface class_4738 {
        void accept(class_1297 entity, double x, double y, double z);
    }
}
