/*
 * Lets a client ask the server to play a random action animation on whatever class_1533 or
 * PicassoDecorationEntity lies along the sender's view within RANGE. register installs the payload
 * codec and a receiver that hands the work to the server. triggerNearbyAction then finds the
 * target with findTarget, resolves the displayed stack and its animatable id, and checks that the
 * item has action animations. It applies a per-id cooldown before calling triggerAction. The
 * cooldown map and the Random are static, so they are shared by every player.
 */
package com.valrilin.items;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1533;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.AnimatableIdCache;

public final class CosmeticActionHandler
{
    private static final class_2960 COSMETIC_ACTION_ID = class_2960.method_60655("picasso", "cosmetic_action");
    /**
     * Length of the ray cast from the eye, and also how far the search box is stretched along the
     * view direction.
     */
    private static final double RANGE = 6.0D;
    private static final Random random = new Random();
    // Server tick at which an action was last triggered, keyed by animatable id
    private static final Map<Long, Integer> lastTriggerTicks = new HashMap<>();
    /**
     * 100 ticks, which is five seconds at the standard 20 ticks per second, between triggers for
     * one animatable id.
     */
    private static final int COOLDOWN_TICKS = 5 * 20;

    private CosmeticActionHandler()
    {
    }

    public static void register()
    {
        PayloadTypeRegistry.playC2S().register(CosmeticActionPayload.TYPE, CosmeticActionPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(CosmeticActionPayload.TYPE, (payload, context) ->
        {
            // The sender is captured now and used later inside the deferred task.
            class_3222 player = context.player();
            // execute queues the lookup on the server's own thread, so the world access and the
            // plain HashMap lastTriggerTicks are both handled there.
            context.server().execute(() -> triggerNearbyAction(player));
        });
    }

    private static void triggerNearbyAction(class_3222 player)
    {
        // Only a class_3218 world is handled; the pattern binding supplies the typed world that
        // findTarget and the tick clock need.
        if (!(player.method_37908() instanceof class_3218 world))
        {
            return;
        }
        class_1297 target = findTarget(player, world);
        if (target == null)
        {
            return;
        }
        class_1799 stack;
        long animatableId;
        if (target instanceof class_1533 itemFrame)
        {
            stack = itemFrame.method_6940();
            // class_1533 has no id field of its own, so GeoItem.getOrAssignId gets an id for the
            // frame's stack, or assigns one on first use.
            animatableId = GeoItem.getOrAssignId(stack, world);
        }
        else if (target instanceof PicassoDecorationEntity picassoEntity)
        {
            if (!picassoEntity.hasAnimatableId())
            {
                // Ids are assigned lazily the first time a decoration is targeted, so later
                // requests for the same entity reuse the same cooldown key.
                picassoEntity.assignAnimatableIdIfAbsent(AnimatableIdCache.getFreeId(world));
            }
            stack = picassoEntity.getDisplayStack();
            animatableId = picassoEntity.getAnimatableId();
        }
        else
        {
            return;
        }
        // Returns before the cooldown is touched, so a target whose item is not an animated
        // PicassoGeckoWeaponItem never starts or extends a cooldown.
        if (!(stack.method_7909() instanceof PicassoGeckoWeaponItem geckoItem) || !geckoItem.hasActionAnimations())
        {
            return;
        }

        // Cooldown check on the server tick counter: with last = 1000 and now = 1099, the
        // difference 99 is below 100 and the request is dropped; at now = 1100 it passes. The
        // timestamp is written only when an action fires, so dropped requests don't lengthen the
        // wait.
        int now = world.method_8503().method_3780();
        Integer last = lastTriggerTicks.get(animatableId);
        if (last != null && now - last < COOLDOWN_TICKS)
        {
            return;
        }
        lastTriggerTicks.put(animatableId, now);
        int count = geckoItem.getActionAnimationCount();
        // Picks a uniform index in [0, count); Random.nextInt throws if count is zero or negative.
        int index = random.nextInt(count);
        geckoItem.triggerAction(target, animatableId, index);
        // The clients play the same action on their copy of the target.
        CosmeticActionPackets.send(world, target, animatableId, index);
    }

    /**
     * Casts a segment of length RANGE from the eye along the view direction and returns the first
     * class_1533 or PicassoDecorationEntity hit. The candidate box is the sender's bounds
     * stretched by the same vector and grown by 1.0 on every side. Returns null when nothing
     * qualifies.
     */
    private static class_1297 findTarget(class_3222 player, class_3218 world)
    {
        class_243 eye = player.method_5836(1.0F);
        class_243 direction = player.method_5828(1.0F);
        class_243 end = eye.method_1019(direction.method_1021(RANGE));
        class_238 box = player.method_5829().method_18804(direction.method_1021(RANGE)).method_1014(1.0D);
        class_3966 hit = class_1675.method_18077(world, player, eye, end, box,
                entity -> entity instanceof class_1533 || entity instanceof PicassoDecorationEntity);
        return hit == null ? null : hit.method_17782();
    }

    /**
     * Carries no fields: its arrival alone is the request, and the server derives everything from
     * the sender's position and view. CODEC is built from one empty instance because there is
     * nothing to encode.
     */
    public record CosmeticActionPayload() implements class_8710
    {
        public static final class_8710.class_9154<CosmeticActionPayload> TYPE =
                new class_8710.class_9154<>(COSMETIC_ACTION_ID);
        public static final class_9139<class_9129, CosmeticActionPayload> CODEC =
                class_9139.method_56431(new CosmeticActionPayload());

        /**
         * Returns TYPE so the networking layer routes this payload to the receiver installed in
         * register.
         */
        @Override
        public class_8710.class_9154<?> method_56479()
        {
            return TYPE;
        }
    }
}
