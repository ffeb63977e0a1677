// Stand-in for Minecraft (client.network.ClientPlayerEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_746 extends class_742 {
    protected class_746() {}

    public class_746(class_638 world) {
        super(class_1299.PLAYER, world);
    }
    public class_744 field_3913;  // input

    @Override
    public void method_6007() {  // tickMovement
        super.method_6007();
    }
}
