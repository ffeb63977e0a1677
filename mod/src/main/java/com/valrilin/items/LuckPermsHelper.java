/*
 * Applies or removes a set of transient permission nodes on a loaded LuckPerms user, and reports
 * false instead of throwing when LuckPerms is missing or the user is not loaded.
 */
package com.valrilin.items;

import java.util.Collection;
import java.util.UUID;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.Node;

/**
 * LuckPerms access isolated in its own class, so the LuckPerms API is only
 * resolved when this class is used.
 */
final class LuckPermsHelper {
    private LuckPermsHelper() {
    }

    /**
     * Grants or revokes transient permissions for a player.
     * Returns {@code false} when the user is not loaded or LuckPerms is unavailable.
     */
    static boolean setTransientPermissions(UUID playerUuid, Collection<String> permissions, boolean grant) {
        try {
            // LuckPermsProvider.get throws IllegalStateException when LuckPerms has not loaded. If
            // the API classes are absent, NoClassDefFoundError is raised instead. Both are caught
            // below.
            LuckPerms luckPerms = LuckPermsProvider.get();
            User user = luckPerms.getUserManager().getUser(playerUuid);
            // Only users already loaded in memory are changed. An offline or unloaded player gets
            // nothing, and the method returns false.
            if (user == null) {
                return false;
            }
            for (String permission : permissions) {
                // Revoking builds a node with the same key and value true, so it matches the node
                // that a grant added.
                Node node = Node.builder(permission).value(true).build();
                if (grant) {
                    user.transientData().add(node);
                } else {
                    user.transientData().remove(node);
                }
            }
            // An empty collection still returns true, because the user was found.
            return true;
        } catch (IllegalStateException | NoClassDefFoundError ignored) {
            return false;
        }
    }
}
