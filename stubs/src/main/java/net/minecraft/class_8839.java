// Stand-in for Minecraft (server.command.AbstractServerCommandSource): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

public interface class_8839 {
    /** hasPermissionLevel */
    boolean method_9259(int level);
}
