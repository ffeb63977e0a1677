// Stand-in for Minecraft (registry.tag.FluidTags): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3486 {
    protected class_3486() {}
    public static class_6862<class_3611> field_15517;  // WATER
}
