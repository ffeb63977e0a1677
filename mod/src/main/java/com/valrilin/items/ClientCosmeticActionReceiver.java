/*
 * Registers the client handler for CosmeticActionPackets.CosmeticActionPacket, which passes the
 * packet's payload to CosmeticActionPackets.handle; it must run before any such packet arrives.
 */
package com.valrilin.items;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public final class ClientCosmeticActionReceiver
{
    private ClientCosmeticActionReceiver()
    {
    }

    public static void register()
    {
        ClientPlayNetworking.registerGlobalReceiver(CosmeticActionPackets.CosmeticActionPacket.TYPE,
                (packet, context) -> CosmeticActionPackets.handle(packet.payload()));
    }
}
