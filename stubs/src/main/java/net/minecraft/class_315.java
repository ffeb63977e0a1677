// Stand-in for Minecraft (client.option.GameOptions): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_315 {
    protected class_315() {}
    public class_304 field_1867;  // sprintKey
}
