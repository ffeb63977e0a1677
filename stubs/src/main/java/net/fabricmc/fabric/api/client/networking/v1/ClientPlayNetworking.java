// Stand-in for Fabric API (ClientPlayNetworking): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.Loopback;
import net.minecraft.*;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return Loopback.CLIENT_RECEIVERS.register(Loopback.S2C, id, handler);
    }

    /**
     * This checks the in-process loopback's own server receivers and its connection, not the
     * channels a remote server announced.
     */
    public static boolean canSend(class_8710.class_9154<?> id) {
        return Loopback.SERVER_RECEIVERS.has(id) && Loopback.clientConnected();
    }

    public static void send(class_8710 payload) {
        Loopback.sendToServer(payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();

        PacketSender responseSender();
    }
}
