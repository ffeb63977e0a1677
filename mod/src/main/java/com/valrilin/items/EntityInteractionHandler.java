/*
 * A single UseEntityCallback handler inspects right-clicks on entities, and addProtectedItem fills
 * the set of item ids it checks against. The set is read on every interaction, so ids added after
 * register() take effect immediately.
 */
package com.valrilin.items;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1533;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Intercepts right-clicks on empty item frames: when the held item is one of the
 * registered items, the interaction is consumed so the item is not placed in the frame.
 */
public final class EntityInteractionHandler {
    private static final Set<class_2960> protectedItems = new HashSet<>();

    private EntityInteractionHandler() {
    }

    public static void addProtectedItem(class_2960 itemId) {
        protectedItems.add(itemId);
    }

    public static void register() {
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Anything that is not an item frame, and any frame that already holds an item,
            // returns field_5811, which leaves the interaction to the normal handlers.
            if (!(entity instanceof class_1533 frame) || !frame.method_6940().method_7960()) {
                return class_1269.field_5811;
            }

            class_1799 stack = player.method_5998(hand);
            // An empty hand is never intercepted.
            if (stack.method_7960()) {
                return class_1269.field_5811;
            }

            // The held item is matched by its registry id, so every stack of a protected item is
            // caught regardless of its components. Only an exact id match returns field_5814.
            return protectedItems.contains(class_7923.field_41178.method_10221(stack.method_7909()))
                ? class_1269.field_5814
                : class_1269.field_5811;
        });
    }
}
