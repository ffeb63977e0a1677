// Stand-in for Minecraft (entity.player.PlayerAbilities): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1656 {
    protected class_1656() {}
    public boolean field_7477;  // creativeMode
    public boolean field_7479;  // flying
}
