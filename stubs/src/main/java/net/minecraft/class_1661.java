// Stand-in for Minecraft (entity.player.PlayerInventory): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1661 implements class_1263, class_1275 {
    protected class_1661() {}
    public class_1657 field_7546;  // player
}
