/*
 * Maps item ids to storage action strings and, once the first action is registered, hooks item use
 * and the server's end-of-tick event. Using a registered item from either hand, unless
 * player.method_5715() holds, opens the ender chest inventory or passes "pc" to the server's
 * command handler. PC opens are tracked by player UUID in activePcPlayers. Opening plays action
 * animation 0 on a held PC weapon. A tick check every five ticks plays animation 1 and drops the
 * UUID once PCLinkManager no longer has a link for it. All state is static and shared by every
 * player.
 */
package com.valrilin.items;

import com.cobblemon.mod.common.api.storage.pc.link.PCLinkManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1730;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_747;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Registry of items that open storage actions — either the ender chest or the
 * PC storage. An item is registered with an action, and using it from a hand
 * (without sneaking) opens that storage.
 */
public final class OpenStorageItems {

    public static final String ENDER_CHEST_ACTION = "open_ender_chest";
    public static final String PC_ACTION = "open_pc";

    /**
     * Keyed by item registry id, with values stored trimmed and lower-cased, so a later
     * registration of the same id replaces the earlier one.
     */
    private static final Map<class_2960, String> actionsByItem = new HashMap<>();
    /**
     * UUIDs of players whose PC link was seen open; openPc fills it and the tick handler empties
     * it.
     */
    private static final Set<UUID> activePcPlayers = new HashSet<>();
    private static final int CHECK_INTERVAL_TICKS = 5; // 4Hz close detection
    /**
     * Guards the one-time listener registration, so repeated registerAction calls add no duplicate
     * use or tick handlers.
     */
    private static boolean listenersRegistered = false;

    private OpenStorageItems() {
    }

    public static void registerAction(class_2960 itemId, String action) {
        if (action == null || action.isBlank()) return;
        // Normalising here lets " Open_PC " match PC_ACTION; null or blank actions have already
        // returned and never reach the map.
        actionsByItem.put(itemId, action.trim().toLowerCase(Locale.ROOT));

        if (!listenersRegistered) {
            listenersRegistered = true;
            UseItemCallback.EVENT.register(OpenStorageItems::onUseItem);
            ServerTickEvents.END_SERVER_TICK.register(server -> {
                if (activePcPlayers.isEmpty()) return;
                // Runs only on ticks whose count is a multiple of 5, e.g. 100, 105 and 110, so a
                // closed PC is noticed at most four ticks late.
                if (server.method_3780() % CHECK_INTERVAL_TICKS != 0) return;

                // An entry is kept while its link exists. A player who can no longer be found is
                // dropped without animation, and a player whose link is gone gets action animation
                // 1 before removal.
                activePcPlayers.removeIf(uuid -> {
                    class_3222 player = server.method_3760().method_14602(uuid);
                    if (player == null) return true;
                    if (PCLinkManager.INSTANCE.getLink(uuid) != null) return false;

                    triggerAction(player, 1);
                    return true;
                });
            });
        }
    }

    private static class_1271<class_1799> onUseItem(class_1657 player, class_1937 world, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        String action = actionsByItem.get(class_7923.field_41178.method_10221(stack.method_7909()));
        // Unregistered items and sneaking use pass the stack through, so the item's normal use
        // still applies.
        if (action == null || player.method_5715()) return class_1271.method_22430(stack);

        // Only the known actions take over the use; any other registered value passes
        if (ENDER_CHEST_ACTION.equals(action) || PC_ACTION.equals(action)) {
            // When world.field_9236 is set, the use is still reported through method_22427, but
            // nothing opens; only a class_3222 player on the path below opens storage.
            if (world.field_9236) return class_1271.method_22427(stack);
            if (player instanceof class_3222 serverPlayer) {
                if (PC_ACTION.equals(action)) {
                    openPc(serverPlayer);
                } else {
                    openEnderChest(serverPlayer);
                }
            }
            return class_1271.method_22427(stack);
        }

        return class_1271.method_22430(stack);
    }

    /**
     * Checks whether the stack carries the given action.
     */
    static boolean matchesAction(class_1799 stack, String action) {
        // Empty stacks never match, and the comparison uses the normalised value stored by
        // registerAction.
        return !stack.method_7960() && action.equals(actionsByItem.get(class_7923.field_41178.method_10221(stack.method_7909())));
    }

    /**
     * Opens the player's ender chest inventory.
     */
    static void openEnderChest(class_3222 player) {
        class_1730 inventory = player.method_7274();
        player.method_17355(new class_747(
                (syncId, playerInventory, ignored) ->
                        class_1707.method_19245(syncId, playerInventory, inventory),
                class_2561.method_43471("container.enderchest")));
    }

    private static void openPc(class_3222 player) {
        // Without a server there is nothing to run "pc" through, so the call does nothing and the
        // player is not tracked.
        if (player.method_5682() == null) return;

        player.method_5682().method_3734().method_44252(
                player.method_5671(),
                "pc"
        );

        // Add to active PC players
        if (PCLinkManager.INSTANCE.getLink(player.method_5667()) != null) {
            // The animation plays only when the UUID is newly added, so opening the PC again while
            // already tracked does not restart action 0.
            if (activePcPlayers.add(player.method_5667())) {
                triggerAction(player, 0);
            }
        }
    }

    private static void triggerAction(class_3222 player, int index) {
        // Both hands are scanned in class_1268.values() order, and only the first PC_ACTION weapon
        // with more than index action animations is triggered.
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (matchesAction(stack, PC_ACTION) && stack.method_7909() instanceof com.valrilin.items.PicassoGeckoWeaponItem weapon) {
                if (weapon.getActionAnimationCount() > index) {
                    weapon.triggerAction(player,
                            GeoItem.getOrAssignId(stack, player.method_51469()), index);
                    return;
                }
            }
        }
    }
}
