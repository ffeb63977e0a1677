// Stand-in for Cobblemon (PCLinkManager): a plain replacement written from the mod's calls; it is not that library.
package com.cobblemon.mod.common.api.storage.pc.link;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class PCLinkManager {
    protected PCLinkManager() {}
    public static PCLinkManager INSTANCE;
    public com.cobblemon.mod.common.api.storage.pc.link.PCLink getLink(UUID a0) { return null; }
}
