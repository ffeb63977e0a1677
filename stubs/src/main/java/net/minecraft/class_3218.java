// Stand-in for Minecraft (server.world.ServerWorld): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server) {
        super(server, false);
    }

    /** getPlayers: the server players in this world */
    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1657 player : super.method_18456()) {
            players.add((class_3222) player);
        }
        return players;
    }

    /** Copies of this world's entities in the client's world, by entity id (players have their own client side). */
    private final Map<Integer, class_1297> clientCopies = new HashMap<>();

    /** spawnEntity: the joined client's world gets a copy with the same id (as the spawn packet would make) */
    @Override
    public boolean method_8649(class_1297 entity) {
        if (!super.method_8649(entity)) {
            return false;
        }
        class_1937 mirror = clientMirror();
        if (mirror != null && !(entity instanceof class_1657) && entity.method_5864() != null) {
            class_1297 copy = entity.method_5864().method_5883(mirror);
            if (copy != null) {
                copy.method_5838(entity.method_5628());
                copy.method_5826(entity.method_5667());
                syncCopy(entity, copy);
                mirror.addEntity(copy);
                clientCopies.put(entity.method_5628(), copy);
            }
        }
        return true;
    }

    /** tick: then the client copies follow their entities (position, rotation, velocity, tracked data, removal) */
    @Override
    public void tick() {
        super.tick();
        for (Iterator<Map.Entry<Integer, class_1297>> it = clientCopies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, class_1297> e = it.next();
            class_1297 entity = method_8469(e.getKey());
            if (entity == null || entity.method_31481()) {
                e.getValue().method_31472();
                e.getValue().method_37908().removeEntity(e.getValue());
                it.remove();
            } else {
                syncCopy(entity, e.getValue());
            }
        }
    }

    private static void syncCopy(class_1297 entity, class_1297 copy) {
        copy.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.method_36454(), entity.method_36455());
        copy.method_18799(entity.method_18798());
        entity.method_5841().copyTo(copy.method_5841());
    }

    /** The joined client's world mirrors this world's blocks (as chunk and block updates would). */
    @Override
    protected class_1937 clientMirror() {
        class_310 client = class_310.method_1551();
        return net.fabricmc.fabric.impl.networking.Loopback.clientConnected() && client != null ? client.field_1687 : null;
    }
}
