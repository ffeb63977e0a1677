// Stand-in for Minecraft (world.World): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    public boolean field_9236;  // isClient
    private final MinecraftServer server;
    private final List<class_1297> entities = new ArrayList<>();
    private long time;
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    /**
     * Seeded with zero, so every world here draws the same random sequence on each run, unlike the
     * game, where each world creates its random unseeded.
     */
    private final class_5819 random = class_5819.method_43049(0L);
    private final class_2784 worldBorder = new class_2784();

    /** A block tick asked for with scheduleBlockTick. */
    private record ScheduledTick(class_2338 pos, class_2248 block, long time) {}

    protected class_1937(MinecraftServer server, boolean isClient) {
        this.server = server;
        this.field_9236 = isClient;
    }

    @Override
    public MinecraftServer method_8503() {  // getServer
        return server;
    }

    @Override
    public boolean method_8608() {  // isClient
        return field_9236;
    }

    /** Every entity in this world, in the order they were added. */
    public List<class_1297> entities() {
        return Collections.unmodifiableList(entities);
    }

    public void addEntity(class_1297 entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    /** One world tick: time moves on, due block ticks run, removed entities leave and the others tick. */
    public void tick() {
        time++;
        runScheduledTicks();
        entities.removeIf(class_1297::method_31481);
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) {
                entity.method_5773();
            }
        }
        for (class_1297 entity : List.copyOf(entities)) {
            class_1297 vehicle = entity.method_5854();
            if (vehicle != null) {
                vehicle.updatePassengerPosition(entity);
            }
        }
        entities.removeIf(class_1297::method_31481);
    }

    @Override
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {  // getEntitiesByClass
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && box.method_994(entity.method_5829()) && (predicate == null || predicate.test(type.cast(entity)))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
    /** isInBuildLimit */
    public boolean method_24794(class_2338 pos) {
        // Only the Y coordinate is checked, against a fixed range of -64 to 319. The game takes
        // this range from the dimension and also rejects positions whose X or Z lies outside
        // thirty million blocks either way.
        return pos.method_10264() >= -64 && pos.method_10264() < 320;
    }
    /**
     * Empty here, so no sound reaches anyone. In the game, the server world sends the sound to
     * nearby players.
     */
    public void method_43128(class_1657 a0, double a1, double a2, double a3, class_3414 a4, class_3419 a5, float a6, float a7) {}  // playSound
    /** updateListeners: a server world hands the block entity's update packet to the client's world */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        class_2586 be = blockEntities.get(pos);
        class_1937 mirror = clientMirror();
        if (be != null && mirror != null && be.method_38235() instanceof class_2622 packet) {
            class_2586 clientBe = mirror.method_8321(pos);
            if (clientBe != null) {
                clientBe.method_58690(packet.method_11290(), mirror.method_30349());
            }
        }
    }
    public class_1297 method_8469(int id) {  // getEntityById
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) {
                return entity;
            }
        }
        return null;
    }
    /** getWorldChunk */
    public class_2818 method_8500(class_2338 pos) {
        // A new chunk object is built on every call, from the block coordinates shifted right by 4
        // (x 35 gives chunk 2, x -1 gives chunk -1). The game instead returns the already loaded
        // chunk that holds the position.
        return new class_2818(this, pos.method_10263() >> 4, pos.method_10260() >> 4);
    }
    public long method_8510() { return time; }  // getTime

    /** Host side: the world that mirrors this one's blocks (the client's world for the server's), or null. */
    protected class_1937 clientMirror() {
        return null;
    }

    @Override
    public class_5455 method_30349() {  // getRegistryManager
        // Always the empty registry set here, where the game returns the world's own dynamic
        // registries.
        return class_5455.EMPTY;
    }

    @Override
    public boolean method_22340(class_2338 pos) {  // isChunkLoaded: the whole world is loaded
        // The game asks its chunk manager whether the chunk is present; here every position counts
        // as loaded.
        return true;
    }

    @Override
    public class_2784 method_8621() {  // getWorldBorder
        return worldBorder;
    }

    @Override
    public class_5819 method_8409() {  // getRandom
        return random;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {  // getBlockState: air where nothing was set
        class_2680 state = blockStates.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {  // getFluidState
        return method_8320(pos).method_26227();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {  // getBlockEntity
        return blockEntities.get(pos);
    }

    /** setBlockState(pos, state): notifies neighbours and listeners (flags 3) */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /**
     * setBlockState: stores the state (air clears the spot); a changed block runs the old state's onStateReplaced
     * (which drops its block entity) and gets its own block entity; neighbours get a shape update unless flag 16
     * (a neighbour that turns into air is broken with drops, as in the game).
     */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return setBlockState(pos, state, flags, 512);
    }

    private boolean setBlockState(class_2338 pos, class_2680 state, int flags, int depth) {
        if (!method_24794(pos)) {
            return false;
        }
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.method_26215()) {
            blockStates.remove(pos);
        } else {
            blockStates.put(pos, state);
        }
        boolean sameBlock = old.method_26204() == state.method_26204();
        if (!sameBlock) {
            old.method_26197(this, pos, state, (flags & 64) != 0);
        }
        if (state.method_31709()) {
            class_2586 be = blockEntities.get(pos);
            if (be != null && be.method_11017() != null && !be.method_11017().method_20526(state) && !sameBlock) {
                method_8544(pos);
                be = null;
            }
            if (be == null) {
                be = ((class_2343) state.method_26204()).method_10123(pos, state);
                if (be != null) {
                    method_8438(be);
                }
            } else {
                be.method_31664(state);
            }
        }
        class_1937 mirror = clientMirror();
        if (mirror != null && (flags & 2) != 0) {
            mirror.method_8652(pos, state, flags & ~1);
        }
        if ((flags & 2) != 0) {
            method_8413(pos, old, state, flags);
        }
        if ((flags & 16) == 0 && depth > 0) {
            int neighborFlags = flags & ~(1 | 32);
            for (class_2350 direction : class_2350.values()) {
                class_2338 neighborPos = pos.method_10093(direction);
                class_2680 neighbor = method_8320(neighborPos);
                if (neighbor.method_26215()) {
                    continue;
                }
                class_2680 updated = neighbor.method_26191(direction.method_10153(), state, this, neighborPos, pos);
                if (updated != neighbor) {
                    if (!updated.method_26215()) {
                        setBlockState(neighborPos, updated, neighborFlags, depth - 1);
                    } else if (!method_8608()) {
                        breakBlock(neighborPos, true, null, depth - 1);
                    }
                }
            }
        }
        return true;
    }

    /** removeBlock: the spot becomes air (the fluid's block if it held one is not kept) */
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    @Override
    public boolean method_22352(class_2338 pos, boolean drop) {  // breakBlock
        return method_8651(pos, drop, null);
    }

    /** breakBlock(pos, drop, breakingEntity): drops the block's stacks when asked, then sets air */
    @Override
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        return breakBlock(pos, drop, breakingEntity, 512);
    }

    private boolean breakBlock(class_2338 pos, boolean drop, class_1297 breakingEntity, int depth) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (drop) {
            class_2248.method_9610(state, this, pos, method_8321(pos));
        }
        return setBlockState(pos, class_2246.field_10124.method_9564(), 3, depth);
    }

    /** addBlockEntity: replaces any block entity at its position */
    public void method_8438(class_2586 be) {
        class_2586 old = blockEntities.put(be.method_11016(), be);
        if (old != null && old != be) {
            old.method_11012();
        }
        be.method_31662(this);
        be.method_10996();
    }

    /** removeBlockEntity */
    public void method_8544(class_2338 pos) {
        class_2586 be = blockEntities.remove(pos);
        if (be != null) {
            be.method_11012();
        }
    }

    /** Host side: every block entity in this world. */
    public Collection<class_2586> blockEntities() {
        return Collections.unmodifiableCollection(blockEntities.values());
    }

    @Override
    public boolean method_8649(class_1297 entity) {  // spawnEntity
        if (entity.method_31481()) {
            return false;
        }
        addEntity(entity);
        return true;
    }

    @Override
    public List<? extends class_1657> method_18456() {  // getPlayers
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && !player.method_31481()) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public class_1657 method_18470(UUID uuid) {  // getPlayerByUuid
        for (class_1657 player : method_18456()) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public List<class_265> method_20743(class_1297 entity, class_238 box) {  // getEntityCollisions: boxes of collidable entities
        List<class_265> shapes = new ArrayList<>();
        for (class_1297 other : entities) {
            if (other != entity && !other.method_31481() && other.method_30948() && other.method_5829().method_994(box)) {
                shapes.add(class_259.method_1078(other.method_5829()));
            }
        }
        return shapes;
    }

    @Override
    public boolean method_8587(class_1297 entity, class_238 box) {  // isSpaceEmpty: no block collision shape and no collidable entity in the box
        int x1 = (int) Math.floor(box.field_1323), x2 = (int) Math.floor(box.field_1320);
        int y1 = (int) Math.floor(box.field_1322), y2 = (int) Math.floor(box.field_1325);
        int z1 = (int) Math.floor(box.field_1321), z2 = (int) Math.floor(box.field_1324);
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = blockStates.get(pos);
                    if (state == null) {
                        continue;
                    }
                    class_3726 context = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
                    for (class_238 part : state.method_26194(this, pos, context).method_1096(x, y, z).method_1090()) {
                        if (part.method_994(box)) {
                            return false;
                        }
                    }
                }
            }
        }
        // The world border is not tested here. For a non-null entity, the game's isSpaceEmpty also
        // fails when the box reaches past the border.
        return method_20743(entity, box).isEmpty();
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {  // scheduleBlockTick
        scheduledTicks.add(new ScheduledTick(pos.method_10062(), block, time + delay));
    }

    /** Runs the scheduled block ticks that are due, where the block is still there (server worlds only). */
    private void runScheduledTicks() {
        if (!(this instanceof class_3218 serverWorld)) {
            scheduledTicks.clear();
            return;
        }
        List<ScheduledTick> due = new ArrayList<>();
        scheduledTicks.removeIf(t -> t.time() <= time && due.add(t));
        for (ScheduledTick t : due) {
            class_2680 state = method_8320(t.pos());
            if (state.method_27852(t.block())) {
                state.method_26199(serverWorld, t.pos(), random);
            }
        }
    }

    /** Host side: the block collision boxes (world coordinates) and collidable entity boxes that meet the box. */
    public List<class_238> collisionBoxes(class_1297 entity, class_238 box) {
        List<class_238> found = new ArrayList<>();
        class_3726 context = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
        for (int x = (int) Math.floor(box.field_1323) - 1; x <= (int) Math.floor(box.field_1320); x++) {
            for (int y = (int) Math.floor(box.field_1322) - 1; y <= (int) Math.floor(box.field_1325); y++) {
                for (int z = (int) Math.floor(box.field_1321) - 1; z <= (int) Math.floor(box.field_1324); z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = blockStates.get(pos);
                    if (state == null) {
                        continue;
                    }
                    for (class_238 part : state.method_26194(this, pos, context).method_1096(x, y, z).method_1090()) {
                        if (part.method_994(box)) {
                            found.add(part);
                        }
                    }
                }
            }
        }
        for (class_265 shape : method_20743(entity, box)) {
            found.addAll(shape.method_1090());
        }
        return found;
    }

    /**
     * Host side (raycast): steps through the blocks along the segment (an eighth of a block at a time) and returns the first outline shape it enters
     * (with water when includeFluids), or a miss at the end.
     */
    public class_3965 raycastBlocks(class_243 start, class_243 end, boolean includeFluids) {
        class_243 delta = end.method_1020(start);
        double length = delta.method_1033();
        int steps = Math.max(1, (int) Math.ceil(length * 8));
        Set<class_2338> seen = new HashSet<>();
        for (int i = 0; i <= steps; i++) {
            class_243 point = start.method_1019(delta.method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
            if (!seen.add(pos)) {
                continue;
            }
            class_2680 state = method_8320(pos);
            class_265 shape = includeFluids && !state.method_26227().method_15769() ? class_259.method_1077() : state.method_26218(this, pos);
            class_265.Clip clip = shape.method_1096(pos.method_10263(), pos.method_10264(), pos.method_10260()).clip(start, end);
            if (clip != null) {
                return new class_3965(start.method_1019(delta.method_1021(clip.t())), clip.side(), pos, clip.t() == 0);
            }
        }
        class_2350 facing = class_2350.method_10150(Math.toDegrees(Math.atan2(-delta.field_1352, delta.field_1350)));
        return class_3965.method_17778(end, facing.method_10153(), class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }
}
