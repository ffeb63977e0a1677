// Stand-in for Cardinal Components (EntityComponentInitializer): a plain replacement written from the mod's calls; it is not that library.
package org.ladysnake.cca.api.v3.entity;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface EntityComponentInitializer {
    void registerEntityComponentFactories(org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry a0);
}
