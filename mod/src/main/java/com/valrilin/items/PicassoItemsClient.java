/*
 * Wires up every client-side piece at startup in one pass. It calls the register hooks of the
 * other client helpers, binds a renderer to each custom entity and block entity type, hooks world,
 * tick and feature-layer events, and sets up the networking handlers. The loops over
 * FurnitureBlock.INSTANCES, HybridBedBlock.INSTANCES and PicassoGeckoBlock.ALL see only the blocks
 * present in those collections when this method runs. Most lambdas registered here run later, on
 * their events, and read shared static state from FeatureFlags, ClientInfoExchange and the client.
 */
package com.valrilin.items;

import com.valrilin.items.bedrockparticle.BedrockParticleClientResources;
import com.valrilin.items.bedrockparticle.ParticleRenderer;
import com.valrilin.javaitems.DecorationRenderer;
import com.valrilin.javaitems.FurnitureBlock;
import com.valrilin.javaitems.FurnitureRenderer;
import com.valrilin.javaitems.ModEntities;
import com.valrilin.javaitems.ScreenHandlers;
import com.valrilin.javaitems.SeatRenderer;
import com.valrilin.javaitems.StorageScreen;
import com.valrilin.javaitems.StorageScreenHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1007;
import net.minecraft.class_1299;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3929;
import net.minecraft.class_5272;
import net.minecraft.class_746;

public class PicassoItemsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Keep local block states aligned with the hybrid synchronization model
        ClientBlockSync.register();

        // Reload the world renderer whenever the toggle changes.
        FeatureFlags.addListener(() -> {
            // The reload is queued through execute rather than run in place. It is skipped when
            // either field is null, so toggling with nothing loaded does nothing.
            class_310 mc = class_310.method_1551();
            mc.execute(() -> {
                if (mc.field_1687 != null && mc.field_1769 != null) {
                    mc.field_1769.method_3279();
                }
            });
        });

        // Model predicate "picasso:unlicensed": 0 while the toggle is on, 1 otherwise.
        class_5272.method_27881(
                class_2960.method_60655("picasso", "unlicensed"),
                (stack, level, entity, seed) -> FeatureFlags.isEnabled() ? 0f : 1f);

        WeaponActionKeys.register();
        ClientKeyBindings.register();
        CosmeticActionKeyBinding.register();
        ClientCosmeticActionReceiver.register();
        CosmeticAnimationTimer.registerClient();
        EffectToggleKey.register();
        FlyingClient.register();
        EquipmentSync.register();
        ArmorTooltipHandler.registerHandlers();
        TimedEffects.register();
        ActionSoundHandler.registerListeners();
        // The Infinity Gauntlet's wheel menu.
        GauntletWheel.register();

        // Bedrock particle effects.
        BedrockParticleClientResources.register();
        ParticleRenderer.register();
        // Each entity type gets one renderer factory. The constructor references are stored by the
        // registry and invoked later, not here.
        EntityRendererRegistry.register(
                ProjectileEntities.PROJECTILE_TYPE, PicassoProjectileRenderer::new);
        // This is the existing type class_1299.field_6127, not a type defined in this package, so
        // TridentProjectileRenderer takes over its drawing.
        EntityRendererRegistry.register(
                class_1299.field_6127, TridentProjectileRenderer::new);
        EntityRendererRegistry.register(
                DecorationEntities.DECORATION_ENTITY_TYPE, PicassoDecorationRenderer::new);
        EntityRendererRegistry.register(
                ModEntities.entityType, DecorationRenderer::new);
        EntityRendererRegistry.register(
                ModEntities.seatType, SeatRenderer::new);

        // JavaItems blocks draw no block outline.
        WorldRenderEvents.BLOCK_OUTLINE.register(
                (worldContext, outlineContext) -> !(outlineContext.blockState().method_26204() instanceof FurnitureBlock));
        // Every FurnitureBlock goes into the same layer, class_1921.method_23581(), whatever its
        // model.
        for (FurnitureBlock block : FurnitureBlock.INSTANCES) {
            BlockRenderLayerMap.INSTANCE.putBlock(block, class_1921.method_23581());
        }
        EntityRendererRegistry.register(
                EffectEntities.EFFECT_ENTITY_TYPE, PicassoEffectRenderer::new);

        // Extra feature layers on the player model.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register(
                (entityType, entityRenderer, helper, ctx) -> {
                    // The pattern match both filters to player renderers and names the renderer.
                    // The layer takes it with ctx.method_43338().
                    if (entityRenderer instanceof class_1007 playerRenderer) {
                        helper.register(new PicassoExtraSlotFeatureRenderer(playerRenderer, ctx.method_43338()));
                    }
                });

        // While the player sleeps in a Picasso bed, pin them to the bed's
        // position every client tick.
        ClientTickEvents.END_CLIENT_TICK
                .register(mc -> {
                    // The early return covers a missing player, a missing world and every tick on
                    // which method_6113() is false.
                    class_746 player = mc.field_1724;
                    if (player == null || mc.field_1687 == null || !player.method_6113()) return;
                    // An empty bed position, a block there that is not a HybridBedBlock, or a
                    // null ride point each leave the player untouched for this tick.
                    player.method_18398().ifPresent(bedPos -> {
                        class_2680 bedState =
                                mc.field_1687.method_8320(bedPos);
                        if (!(bedState.method_26204() instanceof HybridBedBlock bed)) return;
                        class_243 ride =
                                bed.getSeatPosition(bedPos, bedState);
                        if (ride == null) return;
                        // The same ride point is written to the position and to two further x/y/z
                        // field triples, so all three agree at the end of every tick.
                        player.method_33574(ride);
                        player.field_6014 = ride.field_1352;
                        player.field_6036 = ride.field_1351;
                        player.field_5969 = ride.field_1350;
                        player.field_6038 = ride.field_1352;
                        player.field_5971 = ride.field_1351;
                        player.field_5989 = ride.field_1350;
                    });
                });

        // A block entity renderer per JavaItems block that has a block entity.
        for (FurnitureBlock jb : FurnitureBlock.INSTANCES) {
            // Blocks with a null furnitureEntityType are skipped. Each factory captures its own jb, so
            // every renderer knows which block it draws.
            if (jb.furnitureEntityType != null) {
                BlockEntityRendererRegistry.register(
                        jb.furnitureEntityType, ctx -> new FurnitureRenderer(ctx, jb));
            }
        }
        // The JavaItems menu screen.
        class_3929.method_17542(
                ScreenHandlers.DISPLAY_TYPE,
                (handler, inv, title) -> new StorageScreen(
                        (StorageScreenHandler) handler, inv, title));

        // Bed blocks — model with a render offset.
        for (HybridBedBlock bed : HybridBedBlock.INSTANCES) {
            // Unlike the JavaItems loop, this one registers unconditionally. The model id and the
            // offsets are read from the bed each time the factory runs.
            BlockEntityRendererRegistry.register(
                    bed.blockEntityType, ctx -> new PicassoOffsetBlockRenderer(
                            bed.getResourceId(), bed.getBaseX(), bed.getBaseY(), bed.getBaseZ()));
        }

        // GeckoLib blocks.
        for (PicassoGeckoBlock geckoBlock : PicassoGeckoBlock.ALL) {
            // This follows the bed pattern: the asset path and the three render offsets are read
            // from the block inside the factory.
            BlockEntityRendererRegistry.register(
                    geckoBlock.blockEntityType, ctx -> new PicassoGeoBlockRenderer(
                            geckoBlock.getAssetPath(), geckoBlock.getRenderOffsetX(), geckoBlock.getRenderOffsetY(), geckoBlock.getRenderOffsetZ()));
        }

        // ── Multiplayer support ───────────────────────────────────────────────
        // Answers the server's request with the local value.
        ClientPlayNetworking.registerGlobalReceiver(ClientInfoExchange.Request.ID,
                (payload, ctx) -> ClientPlayNetworking.send(
                        new ClientInfoExchange.Reply(ClientInfoExchange.collect())));
        // HandshakeVerifier registers its own hooks first. The join and disconnect events below
        // then forward to it and ignore their handler, sender and client arguments.
        HandshakeVerifier.register();
        ClientPlayConnectionEvents.JOIN.register(
                (handler, sender, client) -> HandshakeVerifier.startHandshake());
        ClientPlayConnectionEvents.DISCONNECT.register(
                (handler, client) -> HandshakeVerifier.reset());
    }
}
