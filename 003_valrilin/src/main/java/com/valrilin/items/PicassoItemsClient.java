/*
 * Runs once at client start to register hook groups, entity and block-entity renderers, a screen
 * and network receivers, and to tie the session handshake to joining and leaving servers. The
 * FeatureFlags status reaches rendering in two ways: a listener that calls method_3279 on
 * field_1769 when a world is loaded, and an item predicate "picasso:unlicensed" that models can
 * read. A per-tick handler holds a sleeping player at a PicassoBedBlock sleep position. The
 * furniture, bed and gecko block loops read static lists as they stand at this point, so blocks
 * added to those lists later get no render layer or renderer.
 */
package com.valrilin.items;

import com.valrilin.items.bedrockparticle.BedrockParticleClientResources;
import com.valrilin.javaitems.FurnitureBlock;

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

/**
 * Initialisation frontale client pour picasso-items.
 */
public class PicassoItemsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientResourceHooks.register();
        // The reload is queued through mc.execute rather than run inside the listener, and it is
        // skipped when no world is loaded.
        FeatureFlags.addListener(() -> {
            class_310 mc = class_310.method_1551();
            mc.execute(() -> {
                if (mc.field_1687 != null && mc.field_1769 != null) {
                    mc.field_1769.method_3279();
                }
            });
        });
        // The predicate gives 1.0 while unlicensed and 0.0 once licensed, so model overrides keyed
        // on picasso:unlicensed can change the item's look.
        class_5272.method_27881(
                class_2960.method_60655("picasso", "unlicensed"),
                (stack, world, entity, seed) -> FeatureFlags.isLicensed() ? 0.0f : 1.0f
        );
        WeaponActionKeys.register();
        ClientRenderHooks.register();
        ClientInputHooks.register();
        ClientTooltipHooks.register();
        ClientScreenHooks.register();
        ClientHudHooks.register();
        ClientModelHooks.register();
        ClientSoundHooks.register();
        BedrockParticleClientResources.register();
        com.valrilin.items.bedrockparticle.BedrockParticleClientEvents.register();
        EntityRendererRegistry.register(PicassoProjectileEntity.TYPE, PicassoProjectileRenderer::new);
        // Replaces the renderer for class_1299.field_6127 with one that hands every stack except
        // Picasso tridents back to the parent renderer.
        EntityRendererRegistry.register(class_1299.field_6127, TridentProjectileRenderer::new);
        EntityRendererRegistry.register(PicassoDecorationEntity.TYPE, PicassoDecorationRenderer::new);
        EntityRendererRegistry.register(com.valrilin.javaitems.FurnitureEntity.TYPE, com.valrilin.javaitems.FurnitureEntityRenderer::new);
        EntityRendererRegistry.register(com.valrilin.javaitems.FurnitureDisplayEntity.TYPE, com.valrilin.javaitems.FurnitureDisplayEntityRenderer::new);

        // No block outline on furniture blocks.
        WorldRenderEvents.BLOCK_OUTLINE.register(
                (wc, ctx) -> !(ctx.blockState().method_26204() instanceof com.valrilin.javaitems.FurnitureBlock));
        // Loops over INSTANCES as filled at init; furniture created after this gets no render
        // layer.
        for (com.valrilin.javaitems.FurnitureBlock furniture : com.valrilin.javaitems.FurnitureBlock.INSTANCES) {
            BlockRenderLayerMap.INSTANCE.putBlock(furniture, class_1921.method_23581());
        }
        EntityRendererRegistry.register(PicassoEffectEntity.TYPE, PicassoEffectRenderer::new);

        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, entityRenderer, helper, context) -> {
            // Only renderers of type class_1007 get the extra slot feature; the renderers of other
            // living entities are left unchanged.
            if (entityRenderer instanceof class_1007 playerRenderer) {
                helper.register(new PicassoExtraSlotFeatureRenderer(playerRenderer, context.method_43338()));
            }
        });

        // While sleeping in a Picasso bed, keep the player at the bed's sleep position.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_746 player = client.field_1724;
            // Acts only when a player and a world exist and method_6113 is true.
            if (player == null || client.field_1687 == null || !player.method_6113()) return;
            player.method_18398().ifPresent(sleepPos -> {
                class_2680 state = client.field_1687.method_8320(sleepPos);
                // A sleep position in any other block leaves the player's position alone, and a
                // null sleep position from the bed does the same.
                if (!(state.method_26204() instanceof PicassoBedBlock bed)) return;
                class_243 pos = bed.getSleepPosition(sleepPos, state);
                if (pos != null) {
                    player.method_33574(pos);
                    // Each axis gets the same coordinate in method_33574 and in both extra fields,
                    // so no field keeps an older coordinate for that tick.
                    player.field_6014 = player.field_6038 = pos.field_1352;
                    player.field_6036 = player.field_5971 = pos.field_1351;
                    player.field_5969 = player.field_5989 = pos.field_1350;
                }
            });
        });

        // Block-entity renderers for the furniture blocks that have a block entity type.
        for (com.valrilin.javaitems.FurnitureBlock furniture : com.valrilin.javaitems.FurnitureBlock.INSTANCES) {
            // Only furniture that has a block entity type gets a renderer, and each renderer
            // captures its own furniture block.
            if (furniture.blockEntityType != null) {
                BlockEntityRendererRegistry.register(furniture.blockEntityType,
                        ctx -> new com.valrilin.javaitems.FurnitureBlockEntityRenderer(ctx, furniture));
            }
        }
        class_3929.method_17542(com.valrilin.javaitems.FurnitureScreenHandlers.STORAGE, com.valrilin.javaitems.FurnitureStorageScreen::new);
        // Each bed's asset path and offsets are read when its renderer is created, not once here.
        for (PicassoBedBlock entry : PicassoBedBlock.ALL) {
            BlockEntityRendererRegistry.register(entry.blockEntityType,
                    ctx -> new PicassoBedBlockRenderer(entry.getAssetPath(), entry.getRenderOffsetX(),
                            entry.getRenderOffsetY(), entry.getRenderOffsetZ()));
        }
        for (PicassoGeckoBlock block : PicassoGeckoBlock.ALL) {
            BlockEntityRendererRegistry.register(block.blockEntityType,
                    ctx -> new PicassoGeoBlockRenderer(block.getAssetPath(),
                            block.getRenderOffsetX(), block.getRenderOffsetY(), block.getRenderOffsetZ()));
        }
        // Every request is answered with a reply built from ClientInfoExchange.collect(), and the
        // request payload itself is ignored.
        ClientPlayNetworking.registerGlobalReceiver(ClientInfoExchange.Request.ID, (payload, context) -> {
            ClientPlayNetworking.send(new ClientInfoExchange.Reply(ClientInfoExchange.collect()));
        });
        SignedSessionHandshake.registerReceiver();
        // Each join starts a new handshake and each disconnect ends it, so the licensed status
        // never carries over from one server to the next.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> SignedSessionHandshake.startSession());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> SignedSessionHandshake.endSession());
    }
}
