// Stand-in for Cardinal Components (EntityComponentFactoryRegistry): a plain replacement written from the mod's calls; it is not that library.
package org.ladysnake.cca.api.v3.entity;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface EntityComponentFactoryRegistry {
    default <C,P> void registerForPlayers(org.ladysnake.cca.api.v3.component.ComponentKey<C> a0, org.ladysnake.cca.api.v3.component.ComponentFactory<class_1657, P> a1, org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy<?> a2) {}
}
