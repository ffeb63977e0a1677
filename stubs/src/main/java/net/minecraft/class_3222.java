// Stand-in for Minecraft (server.network.ServerPlayerEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;  // networkHandler
    private final String name;
    private int permissionLevel;
    /** Every chat or overlay message sent to this player, in order. */
    public final List<class_2561> messages = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
        this.field_13987 = new class_3244(this);
    }

    public String getNameString() {
        return name;
    }

    /** The operator level (0 to 4) the server gives this player. */
    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public class_2168 method_5671() {  // getCommandSource
        return new class_2168(method_5682(), this, permissionLevel, this::receive);
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {  // sendMessage
        receive(message);
    }

    private void receive(class_2561 message) {
        messages.add(message);
    }
}
