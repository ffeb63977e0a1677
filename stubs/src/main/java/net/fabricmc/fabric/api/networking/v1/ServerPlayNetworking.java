// Stand-in for Fabric API (ServerPlayNetworking): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.Loopback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return Loopback.SERVER_RECEIVERS.register(Loopback.C2S, id, handler);
    }

    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return Loopback.CLIENT_RECEIVERS.has(id) && Loopback.isConnected(player);
    }

    /**
     * Unlike Fabric API, which sends the payload over the connection, this runs the client
     * receiver before returning.
     */
    public static void send(class_3222 player, class_8710 payload) {
        Loopback.sendToClient(player, payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_3222 player();

        MinecraftServer server();

        PacketSender responseSender();
    }
}
