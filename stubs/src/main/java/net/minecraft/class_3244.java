// Stand-in for Minecraft (server.network.ServerPlayNetworkHandler): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ServerPlayNetworkHandler: the server's end of one player's connection. */
public class class_3244 implements class_5629 {
    /** player */
    public final class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    /** getPlayer */
    @Override
    public class_3222 method_32311() {
        return field_14140;
    }

    /** requestTeleport: the player is put at the position and rotation (the client would confirm) */
    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        field_14140.method_5808(x, y, z, yaw, pitch);
    }
}
