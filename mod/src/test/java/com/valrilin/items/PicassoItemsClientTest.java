/*
 * Checks what the client entrypoint has set up once the host launcher has run both entrypoints:
 * network receivers, key bindings, entity and block-entity renderers, the cutout layer and outline
 * hook for furniture, the storage screen factory, Bedrock particle loading, the unlicensed item
 * predicate and how a sleeper is placed on a bed. One static @BeforeAll registers three test block
 * definitions and starts a single game that every test method shares. The server side only records
 * the handshake nonces the client sends.
 */
package com.valrilin.items;

import static com.valrilin.javaitems.Interact.definition;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrilin.items.bedrockparticle.ParticleRegistry;
import com.valrilin.javaitems.DecorationRenderer;
import com.valrilin.javaitems.FurnitureBlock;
import com.valrilin.javaitems.FurnitureRenderer;
import com.valrilin.javaitems.ModEntities;
import com.valrilin.javaitems.ScreenHandlers;
import com.valrilin.javaitems.SeatRenderer;
import com.valrilin.javaitems.StorageScreen;
import com.valrilin.javaitems.StorageScreenHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.Loopback;
import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The client entrypoint as the host launcher starts it after the main one. */
class PicassoItemsClientTest {
    /**
     * Filled by the server receiver on each Challenge payload; static so the test methods can
     * count what the initial join produced.
     */
    private static final List<byte[]> challenges = new ArrayList<>();
    private static HostLauncher.Game game;

    @BeforeAll
    static void start() {
        // The bundled definitions load in the main entrypoint, before the client's; they cannot be decoded here,
        // so the test's own are registered first.
        PicassoItems.registerDefinition(definition("{id:'shelf',type:'decor_block',name:'Shelf',block_displays:[[4,8,8]]}"));
        // A geckolib_block definition yields the PicassoGeckoBlock that the renderer test casts
        // to.
        PicassoItems.registerDefinition(definition("{id:'crate',type:'geckolib_block',name:'Crate'}"));
        // A 2 by 2 bed with one sleep point per position, later cast to HybridBedBlock for the
        // renderer and seat tests.
        PicassoItems.registerDefinition(definition("{id:'bunk',type:'geckolib_bed',name:'Bunk',bed_width:2,bed_length:2,"
                + "sleep_points:[[8,4,0],[8,4,0]]}"));
        // The receiver is registered inside the start callback, so it already exists when the
        // client joins and sends its first challenge.
        game = HostLauncher.start(() -> ServerPlayNetworking.registerGlobalReceiver(HandshakePayloads.Challenge.ID,
                (payload, ctx) -> challenges.add(payload.nonce())));
    }

    /**
     * Looks the block up by picasso:<id> in the block registry; callers cast the result, so a
     * definition of another type fails the test with a ClassCastException.
     */
    private static class_2248 block(String id) {
        return class_7923.field_41175.method_10223(class_2960.method_60655("picasso", id));
    }

    @Test
    void startRegistersEveryReceiverAndKeyOnceAndBindsEveryRendererAndScreen() {
        // A receiver whose payload type is missing, or a key id bound twice, would have failed the start.
        for (class_8710.class_9154<?> id : List.of(ClientInfoExchange.Request.ID, HandshakePayloads.SignedResponse.ID,
                BlockEntitySync.BlockEntityDataPayload.ID, BlockEntitySync.ItemCooldownPayload.ID, FlyingSync.FlyingSyncPacket.ID,
                ItemSync.EquipmentPacket.ID, ArmorTooltipPackets.Payload.ID, TimedEffectPackets.TimedEffectPacket.ID,
                ActionPackets.ActionStartPayload.ID, ActionPackets.ActionStopPayload.ID, EffectTogglePackets.EffectPacket.ID,
                CosmeticActionPackets.CosmeticActionPacket.TYPE, CosmeticAnimationTimer.IntervalPayload.ID)) {
            // The payload id's string is the failure message, so a missing receiver is named in
            // the report.
            assertTrue(Loopback.CLIENT_RECEIVERS.has(id), id.id().toString());
        }
        for (String key : List.of("weapon_action_button", "action_button", "backpack_open", "cosmetic_action", "effect_toggle",
                "gauntlet_wheel")) {
            // Every key is looked up under the key.picasso. prefix, for example
            // key.picasso.backpack_open.
            assertNotNull(KeyBindingHelper.get("key.picasso." + key), key);
        }

        Map<class_1299<?>, class_897<?>> entities = game.client.entityRenderers;
        assertInstanceOf(PicassoProjectileRenderer.class, entities.get(ProjectileEntities.PROJECTILE_TYPE));
        assertInstanceOf(TridentProjectileRenderer.class, entities.get(class_1299.field_6127));
        assertInstanceOf(PicassoDecorationRenderer.class, entities.get(DecorationEntities.DECORATION_ENTITY_TYPE));
        assertInstanceOf(DecorationRenderer.class, entities.get(ModEntities.entityType));
        assertInstanceOf(SeatRenderer.class, entities.get(ModEntities.seatType));
        assertInstanceOf(PicassoEffectRenderer.class, entities.get(EffectEntities.EFFECT_ENTITY_TYPE));
        // The player renderer must carry the extra-slot feature among its features, not replace
        // the renderer itself.
        assertTrue(((class_922<?, ?>) entities.get(class_1299.PLAYER)).features().stream()
                .anyMatch(PicassoExtraSlotFeatureRenderer.class::isInstance));

        FurnitureBlock shelf = (FurnitureBlock) block("shelf");
        HybridBedBlock bunk = (HybridBedBlock) block("bunk");
        PicassoGeckoBlock crate = (PicassoGeckoBlock) block("crate");
        assertInstanceOf(FurnitureRenderer.class, game.client.blockEntityRenderers.get(shelf.furnitureEntityType));
        assertInstanceOf(PicassoOffsetBlockRenderer.class, game.client.blockEntityRenderers.get(bunk.blockEntityType));
        // assertSame on the class demands exactly PicassoGeoBlockRenderer, where the other checks
        // accept subclasses.
        assertSame(PicassoGeoBlockRenderer.class, game.client.blockEntityRenderers.get(crate.blockEntityType).getClass());
        // Furniture draws in the cutout layer and without a block outline; other blocks keep theirs.
        assertSame(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.getLayer(shelf));
        assertFalse(outlineDrawn(shelf.method_9564()));
        assertTrue(outlineDrawn(class_2246.field_10340.method_9564()));

        // The providers map is typed with wildcards, so the cast to the StorageScreenHandler
        // factory is unchecked.
        @SuppressWarnings("unchecked")
        class_3929.class_3930<StorageScreenHandler, ?> screens =
                (class_3929.class_3930<StorageScreenHandler, ?>) class_3929.providers().get(ScreenHandlers.DISPLAY_TYPE);
        class_1661 inventory = game.client.field_1724.method_31548();
        // A handler with sync id 1 over a 9-slot container must produce a StorageScreen.
        assertInstanceOf(StorageScreen.class, screens.create(new StorageScreenHandler(1, inventory, new class_1277(9), 9),
                inventory, class_2561.method_43470("Shelf")));

        // The client's resource reload reads the Bedrock particle effects from its resources.
        game.client.resourceManager.put(class_2960.method_60655("picasso", "particles/bedrock/spark.particle.json"),
                "{\"particle_effect\":{\"description\":{\"identifier\":\"picasso:spark\"},\"components\":{}}}");
        // The particle file is only read on reload, and the registry is then queried by the short
        // name spark, not picasso:spark.
        game.client.reloadResources();
        assertNotNull(ParticleRegistry.getByName("spark"));
    }

    /**
     * ANDs the result of every BLOCK_OUTLINE listener, so one listener returning false means no
     * outline; with no listeners the result is true. Only the block state is supplied, and the
     * world render context is null.
     */
    private static boolean outlineDrawn(class_2680 state) {
        boolean drawn = true;
        for (WorldRenderEvents.BlockOutline listener : WorldRenderEvents.BLOCK_OUTLINE.listeners()) {
            drawn &= listener.onBlockOutline(null, new WorldRenderContext.BlockOutlineContext() {
                @Override
                public class_2680 blockState() {
                    return state;
                }
            });
        }
        return drawn;
    }

    @Test
    void joiningStartsTheHandshakeAndTheUnlicensedPredicateReadsOneUntilDisconnectResetsTheFlag() {
        // Exactly one nonce: the single join made by the launcher.
        assertEquals(1, challenges.size());
        class_6395 unlicensed = class_5272.method_27878(class_1799.field_8037, class_2960.method_60655("picasso", "unlicensed"));
        // Called with the empty stack, null world and entity and seed 0, the predicate reads 1
        // while the flag is off.
        assertEquals(1f, unlicensed.unclampedCall(class_1799.field_8037, null, null, 0));
        // Stopping the game disconnects the client; the flag stays off afterwards and the
        // predicate keeps reading 1.
        game.stop();
        assertFalse(FeatureFlags.isEnabled());
        assertEquals(1f, unlicensed.unclampedCall(class_1799.field_8037, null, null, 0));
    }

    @Test
    void aSleeperOnAPicassoBedIsHeldAtItsSeatEachClientTick() {
        HybridBedBlock bunk = (HybridBedBlock) block("bunk");
        class_2338 head = new class_2338(0, 1, 0);
        class_2680 state = bunk.method_9564().method_11657(class_2244.field_9967, class_2742.field_12560);
        class_638 world = game.client.field_1687;
        world.method_8652(head, state, 3);
        class_746 player = game.client.field_1724;
        player.method_18402(head);
        // The player is moved to 5, 9, 5, away from the bed, so the assertions below only pass if
        // the client tick puts it back at the seat.
        player.method_5814(5, 9, 5);
        game.client.tick();
        class_243 seat = bunk.getSeatPosition(head, state);
        assertNotNull(seat);
        assertEquals(seat, player.method_19538());
        // The other two coordinate triples must match the seat as well, so the player has no
        // leftover offset from the move to 5, 9, 5.
        assertEquals(seat, new class_243(player.field_6014, player.field_6036, player.field_5969));
        assertEquals(seat, new class_243(player.field_6038, player.field_5971, player.field_5989));
        player.method_18399();
    }
}
