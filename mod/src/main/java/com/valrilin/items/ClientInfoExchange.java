/*
 * The server's request for this client's info and the client's reply. Request (server to client)
 * is empty; the client answers with Reply (client to server) carrying collect(): whether this
 * client is licensed, that is whether it shows the real models or the placeholders.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class ClientInfoExchange {

    private ClientInfoExchange() {
    }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(Request.ID, Request.CODEC);
        PayloadTypeRegistry.playC2S().register(Reply.ID, Reply.CODEC);
    }

    /** The info this client reports: its licence state. */
    public static boolean collect() {
        return FeatureFlags.isEnabled();
    }

    public record Request() implements class_8710 {
        public static final class_8710.class_9154<Request> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "client_info_request"));
        public static final class_9139<class_2540, Request> CODEC = class_9139.method_56431(new Request());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    public record Reply(boolean licensed) implements class_8710 {
        public static final class_8710.class_9154<Reply> ID =
                new class_8710.class_9154<>(class_2960.method_60655("picasso", "client_info_reply"));
        public static final class_9139<class_2540, Reply> CODEC =
                class_9139.method_56434(class_9135.field_48547, Reply::licensed, Reply::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
