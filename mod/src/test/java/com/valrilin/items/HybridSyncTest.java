/*
 * Checks how server-side Picasso content reaches a client through the loopback game. It covers
 * block entity data sent on request and on change, item cooldowns, Polymer registry flags, and
 * decoding of wrapped item stacks. It also covers decoration collision and rotation, and cosmetic
 * extra-slot items with their rendering. One game, player, server world and client world are
 * shared by all tests, so payload checks compare against a count taken just before the action.
 * Mixin handlers are reached by reflection on their methods, or for collision through a world
 * subclass that sends its query into the handler.
 */
package com.valrilin.items;

import static com.valrilin.javaitems.Interact.definition;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.valrilin.items.mixin.PicassoHybridItemDecodeMixin;
import com.valrilin.javaitems.DecorationEntity;
import com.valrilin.javaitems.DecorationRegistry;
import com.valrilin.javaitems.FurnitureRegistrar;
import com.valrilin.javaitems.PicassoFurnitureBlockEntity;

import eu.pb4.polymer.core.api.block.PolymerBlockUtils;
import eu.pb4.polymer.core.api.client.ClientPolymerBlock;
import eu.pb4.polymer.core.api.client.PolymerClientUtils;
import eu.pb4.polymer.core.api.item.PolymerItemUtils;
import eu.pb4.polymer.rsm.api.RegistrySyncUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.Loopback;
import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.class_1262;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_265;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_9129;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HybridSyncTest {
    static HostLauncher.Game game;
    static class_3222 player;
    static class_3218 world;
    static class_638 clientWorld;

    @BeforeAll
    static void start() {
        // Three kinds are registered through three registrars: a furniture shelf with two block
        // displays, a GeckoLib crate, and a decoration box whose one collision box spans -0.5 to
        // 0.5 on x and z.
        game = HostLauncher.start(() -> {
            FurnitureRegistrar.registerFurniture(definition("{id:'shelf',type:'decor_block',name:'Shelf',"
                    + "block_displays:[[4,8,8],[12,8,8]]}"));
            PicassoItems.registerDefinition(definition("{id:'crate',type:'geckolib_block',name:'Crate',action_animation:'open'}"));
            DecorationRegistry.registerDecoration(definition("{id:'box',type:'java_decoration',name:'Box',"
                    + "collision_boxes:[[-0.5,0,-0.5,0.5,1,0.5]]}"));
        });
        player = game.player;
        world = (class_3218) player.method_37908();
        clientWorld = game.client.field_1687;
    }

    @AfterAll
    static void stop() {
        game.stop();
    }

    static class_2960 id(String path) {
        return class_2960.method_60655("picasso", path);
    }

    /**
     * Puts the shelf in with method_8652 and shelf.method_9564() rather than by item use, then
     * returns the block entity found at pos.
     */
    static PicassoFurnitureBlockEntity placeShelf(class_2338 pos) {
        class_2248 shelf = class_7923.field_41175.method_10223(id("shelf"));
        world.method_8652(pos, shelf.method_9564(), 3);
        return (PicassoFurnitureBlockEntity) world.method_8321(pos);
    }

    /**
     * Collects every BlockEntityDataPayload in Loopback.sentTo(player). The list grows across
     * tests, so callers save its size first and index from there.
     */
    static List<BlockEntitySync.BlockEntityDataPayload> dataSent() {
        List<BlockEntitySync.BlockEntityDataPayload> sent = new ArrayList<>();
        for (Object payload : Loopback.sentTo(player)) {
            if (payload instanceof BlockEntitySync.BlockEntityDataPayload data) sent.add(data);
        }
        return sent;
    }

    @Test
    void aClientAsksForABlockEntitysDataAndGetsItsNbt() {
        class_2338 pos = new class_2338(2, 1, 2);
        PicassoFurnitureBlockEntity server = placeShelf(pos);
        // Polymer does not send server-side block entity types: the client has the block, not its entity.
        clientWorld.method_8544(pos);
        server.method_5447(0, new class_1799(class_1802.field_8477));
        // Fires Polymer's client block-update event for pos with the client's current state. One
        // tick later the client has a block entity at pos whose slot 0 holds the item set on the
        // server.
        PolymerClientUtils.ON_BLOCK_UPDATE.invoke(l -> l.accept(pos, new ClientPolymerBlock.State(clientWorld.method_8320(pos))));
        game.tick(1);
        PicassoFurnitureBlockEntity client = (PicassoFurnitureBlockEntity) clientWorld.method_8321(pos);
        assertNotNull(client);
        assertSame(class_1802.field_8477, client.method_5438(0).method_7909());
    }

    @Test
    void aFurnitureChangeIsPushedToThePlayersTrackingIt() {
        class_2338 pos = new class_2338(4, 1, 2);
        PicassoFurnitureBlockEntity server = placeShelf(pos);
        int before = dataSent().size();
        // Changing slot 1 on the server sends exactly one payload to the player with no request at
        // all.
        server.method_5447(1, new class_1799(class_1802.field_8695));
        assertEquals(before + 1, dataSent().size());
        BlockEntitySync.BlockEntityDataPayload sent = dataSent().get(before);
        assertEquals(pos, sent.pos());
        // Two slots, one per display of the shelf. method_5429 reads the payload's NBT into them,
        // and slot 1 must then hold field_8695.
        class_2371<class_1799> slots = class_2371.method_10213(2, class_1799.field_8037);
        class_1262.method_5429(sent.nbt(), slots, player.method_56673());
        assertSame(class_1802.field_8695, slots.get(1).method_7909());
    }

    @Test
    void onlyNearbyPicassoBlockEntitiesAreAnswered() {
        placeShelf(new class_2338(6, 1, 2));
        placeShelf(new class_2338(200, 1, 2));
        int before = dataSent().size();
        // Shelves stand only at (6,1,2) and (200,1,2). Neither the request for the far shelf nor
        // the one for (6,3,2), where no shelf stands, gets a reply.
        ClientPlayNetworking.send(new BlockEntitySync.BlockEntityDataRequestPayload(new class_2338(200, 1, 2)));
        ClientPlayNetworking.send(new BlockEntitySync.BlockEntityDataRequestPayload(new class_2338(6, 3, 2)));
        assertEquals(before, dataSent().size());
        // The request for the nearby shelf gets exactly one reply.
        ClientPlayNetworking.send(new BlockEntitySync.BlockEntityDataRequestPayload(new class_2338(6, 1, 2)));
        assertEquals(before + 1, dataSent().size());
    }

    @Test
    void anItemCooldownReachesTheClient() {
        class_1792 crate = class_7923.field_41178.method_10223(id("crate"));
        // A 40-tick cooldown sent from the server. The client player's method_7357 reports the
        // crate item cooling with no tick run.
        BlockEntitySync.sendItemCooldown(player, crate, 40);
        assertTrue(game.client.field_1724.method_7357().method_7904(crate));
    }

    @Test
    void hybridItemsAndBlocksAreServerEntries() {
        // For both hybrid kinds, the item and block must be server entries and the block entity
        // type a Polymer one. The path is the failure message.
        for (String path : List.of("shelf", "crate")) {
            assertTrue(RegistrySyncUtils.isServerEntry(class_7923.field_41178, class_7923.field_41178.method_10223(id(path))), path);
            assertTrue(RegistrySyncUtils.isServerEntry(class_7923.field_41175, class_7923.field_41175.method_10223(id(path))), path);
            assertTrue(PolymerBlockUtils.isPolymerBlockEntityType(class_7923.field_41181.method_10223(id(path))), path);
        }
        // A decoration item is not hybrid: it stays on the normal registry sync.
        assertFalse(RegistrySyncUtils.isServerEntry(class_7923.field_41178, class_7923.field_41178.method_10223(id("box"))));
    }

    /** What the client reads from the buffer, with the decode mixin's handler applied to the result. */
    static class_1799 decodeOnClient(class_9129 buf) throws Exception {
        // Looked up as a declared method and made accessible. It is invoked on an anonymous
        // subclass with the stack the field_48349 codec decoded and the same buffer.
        Method handler = PicassoHybridItemDecodeMixin.class.getDeclaredMethod("picasso$unwrapKnownItem", class_1799.class, class_9129.class);
        handler.setAccessible(true);
        return (class_1799) handler.invoke(new PicassoHybridItemDecodeMixin() {}, class_1799.field_48349.decode(buf), buf);
    }

    @Test
    void aWrappedPicassoStackDecodesToTheRealItem() throws Exception {
        class_1792 shelf = class_7923.field_41178.method_10223(id("shelf"));
        // Polymer wraps the 3 shelves for this player as HybridRegistrySync.placeholderItem,
        // carrying the value from getModelValue.
        class_1799 wrapped = PolymerItemUtils.createItemStack(new class_1799(shelf, 3), player);
        assertSame(HybridRegistrySync.placeholderItem, wrapped.method_7909());
        assertEquals(HybridRegistrySync.getModelValue(), wrapped.method_57824(class_9334.field_49637).comp_2382());
        class_9129 buf = new class_9129(player.method_56673());
        // Encoded with field_48349 and decoded through decodeOnClient, the stack comes out as the
        // shelf again with count 3 kept.
        class_1799.field_48349.encode(buf, wrapped);
        class_1799 decoded = decodeOnClient(buf);
        assertSame(shelf, decoded.method_7909());
        assertEquals(3, decoded.method_7947());
    }

    @Test
    void aWrappedStackOfAnItemUnknownHereStaysWrapped() throws Exception {
        // Builds a placeholder stack by hand whose POLYMER_STACK entry names picasso:gone, an id
        // with no registered item.
        class_2487 real = new class_2487();
        real.method_10582("id", "picasso:gone");
        real.method_10569("count", 1);
        class_2487 data = new class_2487();
        data.method_10566(PolymerItemUtils.POLYMER_STACK, real);
        class_1799 wrapped = new class_1799(HybridRegistrySync.placeholderItem);
        wrapped.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        class_9129 buf = new class_9129(player.method_56673());
        class_1799.field_48349.encode(buf, wrapped);
        // The unknown id is not unwrapped, so the placeholder item comes back unchanged.
        assertSame(HybridRegistrySync.placeholderItem, decodeOnClient(buf).method_7909());
    }

    /** A world whose entity collision query goes through DecorationCollisionMixin's handler, as the mixin makes it. */
    static final class MixinWorld extends class_3218 {
        /**
         * The handler and the mixin instance are fixed per world. The mixin instance is an
         * anonymous subclass, used only as the receiver for the handler.
         */
        private final Method handler;
        private final Object mixin = new com.valrilin.items.mixin.DecorationCollisionMixin() {};

        MixinWorld(MinecraftServer server) throws Exception {
            super(server);
            handler = com.valrilin.items.mixin.DecorationCollisionMixin.class.getDeclaredMethod("picasso$addDecorationShapes",
                    class_1937.class, class_1297.class, class_238.class, Operation.class);
            handler.setAccessible(true);
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<class_265> method_20743(class_1297 entity, class_238 box) {
            // original runs the unchanged super query. args follow the handler's parameter order
            // (world, entity, box), so entity and box sit at 1 and 2.
            Operation<List<class_265>> original = args -> super.method_20743((class_1297) args[1], (class_238) args[2]);
            try {
                return (List<class_265>) handler.invoke(mixin, this, entity, box, original);
            } catch (ReflectiveOperationException e) {
                // Reflection failures are rethrown unchecked because method_20743 declares no
                // checked exceptions.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Spawns a field_8477 item entity 2 blocks before box on x, at box's bottom y and centred on
     * its z. It moves the entity 4 along x with field_6308 and returns field_1320 of the entity's
     * box after the move.
     */
    static double moveTowards(class_1937 level, class_238 box) {
        class_1542 mover = new class_1542(level, box.field_1323 - 2, box.field_1322, (box.field_1321 + box.field_1324) / 2, new class_1799(class_1802.field_8477));
        level.addEntity(mover);
        mover.method_5784(class_1313.field_6308, new class_243(4, 0, 0));
        return mover.method_5829().field_1320;
    }

    @Test
    void aDecorationsCollisionBoxesStopAMovingEntity() throws Exception {
        // A fresh world through MixinWorld, so its collision query includes decoration shapes.
        class_3218 level = new MixinWorld(game.server);
        DecorationEntity box = DecorationEntity.create(level, new class_2338(20, 0, 20), class_2350.field_11036, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, id("box"));
        level.addEntity(box);
        class_238 solid = box.getCollisionBoxes().get(0);
        // With the shapes, the mover stops flush: its far edge equals solid.field_1323 within
        // 1e-6.
        assertEquals(solid.field_1323, moveTowards(level, solid), 1e-6);
        // Without the mixin's shapes the same move goes through the decoration.
        class_3218 plain = new class_3218(game.server);
        plain.addEntity(DecorationEntity.create(plain, new class_2338(20, 0, 20), class_2350.field_11036, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, id("box")));
        // The check is that the far edge passed field_1320, the box's far side, not only its near
        // side.
        assertTrue(moveTowards(plain, solid) > solid.field_1320);
    }

    @Test
    void aTurnedDecorationsBoxReachesTheClientAroundItsOffset() {
        DecorationEntity box = DecorationEntity.create(world, new class_2338(24, 0, 20), class_2350.field_11036, 0,
                1, 0, 0, 0, 0, 0, 0, 0, 0, id("box"));
        box.method_5688(player, class_1268.field_5808);
        box.method_5688(player, class_1268.field_5808); // two steps: a quarter turn around the offset
        // Spawned only after both turns, so the client first sees the box already turned.
        world.method_8649(box);
        class_238 server = box.method_5829();
        // The client entity is found by the server entity's id, and its box must match the
        // server's on field_1323 and field_1321.
        class_238 client = clientWorld.method_8469(box.method_5628()).method_5829();
        assertEquals(server.field_1323, client.field_1323, 1e-6);
        assertEquals(server.field_1321, client.field_1321, 1e-6);
    }

    /** A held-item renderer that keeps what it was asked to draw. */
    static final class RecordingItemRenderer extends class_759 {
        /**
         * Keeps each stack in call order; nothing is drawn for real.
         */
        final List<class_1799> drawn = new ArrayList<>();

        @Override
        public void method_3233(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
                class_4597 vertexConsumers, int light) {
            drawn.add(stack);
        }
    }

    static List<class_1799> drawExtraSlots() {
        // The model gets two empty class_630 parts in field_3398 and field_3391, and the layer
        // gets a context returning that model along with the recording renderer.
        class_591<class_742> model = new class_591<>() {};
        model.field_3398 = new class_630() {};
        model.field_3391 = new class_630() {};
        RecordingItemRenderer items = new RecordingItemRenderer();
        PicassoExtraSlotFeatureRenderer layer = new PicassoExtraSlotFeatureRenderer(new class_3883<>() {
            @Override
            public class_591<class_742> method_4038() {
                return model;
            }
        }, items);
        // Renders for the client player with a fresh class_4587, null for the vertex consumers and
        // zeros for the remaining numbers. The recording renderer never touches the consumers.
        layer.method_4199(new class_4587(), null, 0, game.client.field_1724, 0, 0, 0, 0, 0, 0);
        return items.drawn;
    }

    /** The player's saved store, as Cardinal Components reads it when the player's data loads. */
    static void loadStore(class_1799... stacks) {
        // With no stacks the compound stays empty, with no Items key. With stacks, they fill the
        // first slots of a nine-slot list, so at most nine fit.
        class_2487 saved = new class_2487();
        if (stacks.length > 0) {
            class_2371<class_1799> slots = class_2371.method_10213(9, class_1799.field_8037);
            for (int i = 0; i < stacks.length; i++) slots.set(i, stacks[i]);
            saved.method_10566("Items", class_1262.method_5426(new class_2487(), slots, player.method_56673()));
        }
        // The assertions after each load show this read replaces what the client holds, including
        // clearing it.
        PicassoCosmeticsCca.KEY.get(player).readFromNbt(saved, player.method_56673());
    }

    @Test
    void storedCosmeticItemsReachTheClientAndAreDrawnInTheExtraSlotLayer() {
        loadStore(new class_1799(class_1802.field_8477), new class_1799(class_1802.field_8695));
        // No tick runs between the load and this read, so the client already holds the items when
        // the load returns.
        List<class_1799> cached = EquipmentSync.getItems(game.client.field_1724.method_5628());
        assertSame(class_1802.field_8477, cached.get(0).method_7909());
        assertSame(class_1802.field_8695, cached.get(1).method_7909());
        // No item models are loaded, so no stack has a head transform: only the first extra item,
        // which is drawn without one, is drawn.
        List<class_1799> drawn = drawExtraSlots();
        assertEquals(1, drawn.size());
        assertSame(class_1802.field_8477, drawn.get(0).method_7909());
    }

    @Test
    void anEmptiedStoreClearsTheClientsExtraItems() {
        loadStore(new class_1799(class_1802.field_8477));
        // A second load with no Items key must clear what the first load sent.
        loadStore();
        assertTrue(EquipmentSync.getItems(game.client.field_1724.method_5628()).isEmpty());
        assertTrue(drawExtraSlots().isEmpty());
    }
}
