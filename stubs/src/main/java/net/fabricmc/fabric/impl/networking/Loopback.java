// Stand-in for Fabric API networking internals: a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.impl.networking;

import java.util.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/**
 * The in-process connection between the server side and the one client: a payload sent by one side is
 * written through its registered codec and read back on the other side, then handed to that side's receiver.
 */
public final class Loopback {
    public static final Types C2S = new Types("c2s");
    public static final Types S2C = new Types("s2c");
    public static final Receivers SERVER_RECEIVERS = new Receivers();
    public static final Receivers CLIENT_RECEIVERS = new Receivers();

    private static MinecraftServer server;
    private static class_3222 connectedPlayer;
    private static class_310 client;
    /** Every payload the server sent, by player, in order. */
    private static final Map<UUID, List<class_8710>> SENT = new HashMap<>();

    private Loopback() {
    }

    /** Joins the client as the given server-side player. */
    public static void connect(MinecraftServer s, class_3222 player, class_310 c) {
        server = s;
        connectedPlayer = player;
        client = c;
    }

    /**
     * Only the player is cleared; the client and server references stay until reset().
     */
    public static void disconnect() {
        connectedPlayer = null;
    }

    public static boolean clientConnected() {
        return connectedPlayer != null && client != null;
    }

    public static boolean isConnected(class_3222 player) {
        return connectedPlayer != null && player != null && connectedPlayer.method_5667().equals(player.method_5667());
    }

    public static List<class_8710> sentTo(class_3222 player) {
        return SENT.getOrDefault(player.method_5667(), List.of());
    }

    /** Clears receivers, types and the connection (between tests). */
    public static void reset() {
        C2S.codecs.clear();
        S2C.codecs.clear();
        SERVER_RECEIVERS.handlers.clear();
        CLIENT_RECEIVERS.handlers.clear();
        SENT.clear();
        server = null;
        connectedPlayer = null;
        client = null;
    }

    public static void sendToClient(class_3222 player, class_8710 payload) {
        // Fabric API delivers this over the network; here the client handler runs at once on the
        // calling thread, before this method returns.
        class_8710 copy = S2C.roundTrip(payload, player.method_56673());
        SENT.computeIfAbsent(player.method_5667(), k -> new ArrayList<>()).add(copy);
        if (!isConnected(player) || client == null) {
            return;
        }
        ClientPlayNetworking.PlayPayloadHandler<class_8710> handler = CLIENT_RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            handler.receive(copy, new ClientPlayNetworking.Context() {
                public class_310 client() {
                    return client;
                }

                public class_746 player() {
                    return client.field_1724;
                }

                public PacketSender responseSender() {
                    return Loopback::sendToServer;
                }
            });
        }
    }

    public static void sendToServer(class_8710 payload) {
        if (!clientConnected()) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_8710 copy = C2S.roundTrip(payload, connectedPlayer.method_56673());
        // Likewise, the server handler runs synchronously on the caller's thread instead of after
        // a network hop.
        ServerPlayNetworking.PlayPayloadHandler<class_8710> handler = SERVER_RECEIVERS.get(payload.method_56479());
        if (handler != null) {
            class_3222 player = connectedPlayer;
            handler.receive(copy, new ServerPlayNetworking.Context() {
                public class_3222 player() {
                    return player;
                }

                public MinecraftServer server() {
                    return server;
                }

                public PacketSender responseSender() {
                    return p -> sendToClient(player, p);
                }
            });
        }
    }

    public static final class Types implements PayloadTypeRegistry<class_9129> {
        private final String side;
        private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

        Types(String side) {
            this.side = side;
        }

        @Override
        public <T extends class_8710> class_8710.class_9155<? super class_9129, T> register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
            if (codecs.putIfAbsent(id.id(), codec) != null) {
                throw new IllegalArgumentException("Packet type " + id.id() + " is already registered (" + side + ")");
            }
            return new class_8710.class_9155<>(id, codec);
        }

        public boolean has(class_8710.class_9154<?> id) {
            return codecs.containsKey(id.id());
        }

        @SuppressWarnings("unchecked")
        class_8710 roundTrip(class_8710 payload, class_5455 registries) {
            // A payload whose codec does not encode and decode back to an equal value shows the
            // mismatch here, as it would across a real connection.
            class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(payload.method_56479().id());
            if (codec == null) {
                throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered (" + side + ")");
            }
            class_9129 buf = new class_9129(registries);
            codec.encode(buf, payload);
            return codec.decode(buf);
        }
    }

    public static final class Receivers {
        private final Map<class_2960, Object> handlers = new HashMap<>();

        public boolean register(Types types, class_8710.class_9154<?> id, Object handler) {
            if (!types.has(id)) {
                throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + id.id() + "\" for " + types.side);
            }
            return handlers.putIfAbsent(id.id(), handler) == null;
        }

        public boolean has(class_8710.class_9154<?> id) {
            return handlers.containsKey(id.id());
        }

        @SuppressWarnings("unchecked")
        <H> H get(class_8710.class_9154<?> id) {
            return (H) handlers.get(id.id());
        }
    }
}
