// Stand-in for Minecraft (server.MinecraftServer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft.server;

import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.*;

/** The server: one world, its players and the command tree. Tasks handed to {@code execute} run at once. */
public class MinecraftServer extends class_4093 {
    private final class_2170 commandManager = new class_2170();
    private final class_3324 playerManager = new class_3324(this);
    private final class_3218 overworld;
    private int ticks;

    public MinecraftServer() {
        overworld = new class_3218(this);
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getTicks */
    public int method_3780() {
        return ticks;
    }

    /** getOverworld */
    public class_3218 method_30002() {
        return overworld;
    }

    /** getCommandSource: the server console, permission level 4 */
    public class_2168 method_3739() {
        return new class_2168(this, null, 4, text -> System.out.println(text.getString()));
    }

    /** Runs one server tick: the world's entities and block entities, then the end-of-tick listeners. */
    public void tick() {
        ticks++;
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.fire(l -> l.onEndTick(this));
    }
}
