/*
 * Client entry point that wires up every client-side hook once at startup: bootstrap, block sync,
 * a flag listener, a model predicate, entity and block entity renderers, a screen factory, a
 * per-tick sleep position fix, a reply to the server's info request, and the handshake lifecycle.
 * FeatureFlags links several of these: the handshake sets it on join and clears it on disconnect,
 * the listener reloads world rendering when it changes, and the predicate reads it on every item
 * render. The loops over FurnitureBlock.instances, SleepableBlock.ALL and PicassoGeckoBlock.ALL
 * only see entries that exist at this point, so blocks added later get no renderer.
 */
package com.valrilin.items;

import com.valrilin.items.bedrockparticle.BedrockParticleClientResources;
import com.valrilin.javaitems.FurnitureBlock;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1007;
import net.minecraft.class_1299;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3929;
import net.minecraft.class_5272;
import net.minecraft.class_746;

public class PicassoItemsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Initialize client-only resources
        ClientBootstrap.init();

        // Keep local block states aligned with the hybrid synchronization model
        ClientBlockSync.register();

        // Reload world rendering on the client thread whenever FeatureFlags notifies its listeners
        FeatureFlags.addListener(() -> {
            class_310 mc = class_310.method_1551();
            // execute hands the reload to the client thread, so it is safe to call the listener
            // from any thread that changes the flag.
            mc.execute(() -> {
                // The listener can fire when nothing is loaded, for example on a disconnect reset,
                // so both fields are null-checked before method_3279 runs.
                if (mc.field_1687 != null && mc.field_1769 != null) {
                    mc.field_1769.method_3279();
                }
            });
        });
        // "unlicensed" model predicate: 0 while the flag is enabled, 1 otherwise
        class_5272.method_27881(
                class_2960.method_60655("picasso", "unlicensed"),
                (stack, level, entity, seed) -> FeatureFlags.isEnabled() ? 0f : 1f);

        // Register client-side models, datapack UI, and tick handlers
        ClientItemModels.register();
        ClientDatapackUi.register();
        ClientTickHandlers.register();
        ClientOverlays.register();
        ClientKeyBindings.register();
        FlightEligibility.register();
        ClientSounds.register();
        ClientCommands.register();
        BedrockParticleClientResources.register();
        com.valrilin.items.bedrockparticle.BedrockParticleClientHooks.register();

        // Register entity renderers for Picasso
        net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(PicassoProjectileEntity.TYPE, PicassoProjectileRenderer::new);
        // Unlike the other registrations, this binds an existing entity type,
        // class_1299.field_6127, to a Picasso renderer and replaces the renderer that type had
        // before.
        net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(class_1299.field_6127, PicassoArmorStandRenderer::new);
        net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(PicassoDecorationEntity.TYPE, PicassoDecorationRenderer::new);
        net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(
            com.valrilin.javaitems.FurnitureDisplayEntity.TYPE,
            com.valrilin.javaitems.FurnitureDisplayRenderer::new
        );
        net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(
            com.valrilin.javaitems.FurnitureHitboxEntity.TYPE,
            com.valrilin.javaitems.FurnitureHitboxRenderer::new
        );

        // No block outline on furniture blocks
        WorldRenderEvents.BLOCK_OUTLINE.register((ctx, hit) ->
            !(hit.blockState().method_26204() instanceof FurnitureBlock));

        // Furniture blocks render in the cutout layer
        for (FurnitureBlock fb : FurnitureBlock.instances) {
            BlockRenderLayerMap.INSTANCE.putBlock(fb, class_1921.method_23581());
        }

        // Register effect entity renderer for Picasso
        net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry.register(PicassoEffectEntity.TYPE, PicassoEffectRenderer::new);

        // Register extra slot layer on player renderers
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, helper, context) -> {
            // Only player renderers (class_1007) get the extra slot layer. The cast to class_3883
            // gives the type the feature renderer's constructor expects.
            if (entityRenderer instanceof class_1007 playerRenderer) {
                helper.register(new PicassoExtraSlotFeatureRenderer((class_3883) playerRenderer, context.method_43338()));
            }
        });

        // Keep a sleeping player at the sleep position of the block it sleeps on
        net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_746 player = client.field_1724;
            if (player == null || client.field_1687 == null) return;
            // The whole adjustment runs only while method_6113 is true, so a player who is awake
            // is never moved.
            if (!player.method_6113()) return;

            player.method_18398().ifPresent(sleepPos -> {
                class_2680 state = client.field_1687.method_8320(sleepPos);
                // Only SleepableBlock beds supply a custom position. Any other block at the sleep
                // position leaves the player where the game put them.
                if (state.method_26204() instanceof SleepableBlock bed) {
                    class_243 position = bed.getSleepPosition(sleepPos, state);
                    // A null position means the block has no override, and the player is left
                    // untouched.
                    if (position != null) {
                        player.method_33574(position);
                        // The same three coordinates from position are also written into two
                        // more fields per axis, so every stored position value agrees with
                        // position and no leftover value remains from the previous spot.
                        player.field_6014 = player.field_6038 = position.field_1352;
                        player.field_6036 = player.field_5971 = position.field_1351;
                        player.field_5969 = player.field_5989 = position.field_1350;
                    }
                }
            });
        });

        // Register client-side furniture rendering for Picasso
        for (FurnitureBlock fb : FurnitureBlock.instances) {
            // Furniture without a block entity type has nothing to render here, so it is skipped.
            if (fb.furnitureEntityType != null) {
                BlockEntityRendererRegistry.register(
                    fb.furnitureEntityType,
                    ctx -> new com.valrilin.javaitems.FurnitureBlockEntityRenderer(ctx, fb)
                );
            }
        }

        // Register screens for Picasso handlers
        class_3929.method_17542(
            com.valrilin.javaitems.FurnitureScreenHandlers.FURNITURE,
            (handler, inventory, title) -> new com.valrilin.javaitems.FurnitureScreen(
                (com.valrilin.javaitems.FurnitureScreenHandler) handler, inventory, title)
        );

        // Sleepable block renderers
        for (SleepableBlock bed : SleepableBlock.ALL) {
            // Each lambda captures its own bed, so every block entity type's renderer gets that
            // block's asset path and render offsets.
            BlockEntityRendererRegistry.register(
                bed.blockEntityType,
                ctx -> new SleepableBlockRenderer(
                    bed.getAssetPath(),
                    bed.getRenderOffsetX(),
                    bed.getRenderOffsetY(),
                    bed.getRenderOffsetZ()
                )
            );
        }

        // GeckoLib multiblock renderers
        for (PicassoGeckoBlock gb : PicassoGeckoBlock.ALL) {
            // Same pattern as the sleepable loop, but the GeckoLib multiblocks use
            // PicassoGeoBlockRenderer.
            BlockEntityRendererRegistry.register(gb.blockEntityType,
                ctx -> new PicassoGeoBlockRenderer(gb.getAssetPath(), gb.getRenderOffsetX(), gb.getRenderOffsetY(), gb.getRenderOffsetZ()));
        }

        // Answer the server's request with this client's collected info
        ClientPlayNetworking.registerGlobalReceiver(ClientInfoExchange.Request.ID, (payload, ctx) ->
            ClientPlayNetworking.send(new ClientInfoExchange.Reply(ClientInfoExchange.collect())));

        // The signed-response receiver is registered before the join hook, so it is in place
        // before any challenge is sent. JOIN starts a fresh challenge and DISCONNECT clears it,
        // which keeps the flag false between sessions.
        HandshakeVerifier.register();
        net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents.JOIN.register(
                (handler, sender, client) -> HandshakeVerifier.startHandshake());
        net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents.DISCONNECT.register(
                (handler, client) -> HandshakeVerifier.reset());
    }
}
