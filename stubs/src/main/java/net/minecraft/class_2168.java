// Stand-in for Minecraft (server.command.ServerCommandSource): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.function.*;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_8839, class_2172 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final int level;
    private final Consumer<class_2561> output;

    public class_2168(MinecraftServer server, class_1297 entity, int level, Consumer<class_2561> output) {
        this.server = server;
        this.entity = entity;
        this.level = level;
        this.output = output;
    }

    /** getPlayer: null when the source is no player */
    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    /** getEntity */
    public class_1297 method_9228() {
        return entity;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }

    /** hasPermissionLevel */
    @Override
    public boolean method_9259(int required) {
        return level >= required;
    }

    /** sendError */
    public void method_9213(class_2561 message) {
        output.accept(message);
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> message, boolean broadcastToOps) {
        output.accept(message.get());
    }
}
