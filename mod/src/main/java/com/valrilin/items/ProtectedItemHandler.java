/*
 * Static set of item ids plus a Fabric UseEntityCallback that refuses to put a protected item into
 * an empty class_1533 entity. Ids may be added before or after registerCallback, since the set is
 * read each time the event fires.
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
 * Registers a check so protected items cannot be put into empty item frames via right-click.
 */
public final class ProtectedItemHandler {
    private static final Set<class_2960> protectedItems = new HashSet<>();

    private ProtectedItemHandler() {}

    public static void addProtectedItem(class_2960 itemId) {
        protectedItems.add(itemId);
    }

    /**
     * Each call registers another listener, so it is meant to run once.
     */
    public static void registerCallback() {
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Any other entity passes on to the remaining handlers and normal handling.
            if (!(entity instanceof class_1533 itemFrame)) {
                return class_1269.field_5811;
            }

            // Only an empty method_6940 slot is guarded; a filled one passes, whatever the hand
            // holds.
            if (itemFrame.method_6940().method_7960()) {
                class_1799 handStack = player.method_5998(hand);
                if (!handStack.method_7960()) {
                    class_2960 itemId = class_7923.field_41178.method_10221(handStack.method_7909());
                    if (protectedItems.contains(itemId)) {
                        // field_5814 ends the event, so the item is not inserted.
                        return class_1269.field_5814;
                    }
                }
            }

            return class_1269.field_5811;
        });
    }
}
