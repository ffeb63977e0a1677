/*
 * Adds or removes a batch of permission nodes in a loaded user's transient LuckPerms data, which
 * LuckPerms does not save. It returns true only when the user was found and every node was
 * applied.
 */
package com.valrilin.items;

import java.util.Collection;
import java.util.UUID;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.Node;
import net.luckperms.api.node.ScopedNode;

final class PermissionNodes {
    private PermissionNodes() {
    }

    static boolean setTransientNodes(UUID uuid, Collection<String> nodes, boolean add) {
        try {
            LuckPerms perms = LuckPermsProvider.get();
            User user = perms.getUserManager().getUser(uuid);

            if (user == null) return false;

            for (String perm : nodes) {
                // The node is always built with value true; the flag only chooses add or remove,
                // so a removal matches the node an earlier add put in.
                ScopedNode node = Node.builder(perm).value(true).build();
                if (add) {
                    user.transientData().add(node);
                } else {
                    user.transientData().remove(node);
                }
            }

            return true;

        } catch (IllegalStateException | NoClassDefFoundError ignored) {
            return false;
        }
    }
}
