/*
 * Server-to-client notice that a cosmetic action was played on an item frame or decoration entity:
 * the entity id, the animatable id the server used and the action index. handle plays the same
 * action on the client's copy of that entity's displayed Gecko item.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1533;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class CosmeticActionPackets
{
    private CosmeticActionPackets()
    {
    }

    public static void register()
    {
        PayloadTypeRegistry.playS2C().register(CosmeticActionPacket.TYPE, CosmeticActionPacket.CODEC);
    }

    /** Sends the played action to every player. */
    public static void send(class_3218 world, class_1297 target, long animatableId, int actionIndex)
    {
        CosmeticActionPacket packet = new CosmeticActionPacket(new CosmeticAction(target.method_5628(), animatableId, actionIndex));
        for (class_3222 player : world.method_8503().method_3760().method_14571())
        {
            ServerPlayNetworking.send(player, packet);
        }
    }

    /** Client side: plays the action on the entity's displayed Gecko item. */
    public static void handle(CosmeticAction action)
    {
        class_310 client = class_310.method_1551();
        class_1297 target = client.field_1687 == null ? null : client.field_1687.method_8469(action.entityId());
        class_1799 stack;
        if (target instanceof class_1533 itemFrame)
        {
            stack = itemFrame.method_6940();
        }
        else if (target instanceof PicassoDecorationEntity decoration)
        {
            stack = decoration.getDisplayStack();
        }
        else
        {
            return;
        }
        if (stack.method_7909() instanceof PicassoGeckoWeaponItem geckoItem)
        {
            geckoItem.triggerAction(target, action.animatableId(), action.actionIndex());
        }
    }

    public record CosmeticAction(int entityId, long animatableId, int actionIndex)
    {
    }

    public record CosmeticActionPacket(CosmeticAction payload) implements class_8710
    {
        public static final class_8710.class_9154<CosmeticActionPacket> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "cosmetic_action_play"));
        public static final class_9139<class_2540, CosmeticActionPacket> CODEC = class_9139.method_56434(
                class_9135.field_48554,
                packet -> packet.payload().entityId() + ":" + packet.payload().animatableId() + ":" + packet.payload().actionIndex(),
                text -> {
                    String[] parts = text.split(":");
                    return new CosmeticActionPacket(new CosmeticAction(Integer.parseInt(parts[0]), Long.parseLong(parts[1]), Integer.parseInt(parts[2])));
                });

        @Override
        public class_8710.class_9154<?> method_56479()
        {
            return TYPE;
        }
    }
}
