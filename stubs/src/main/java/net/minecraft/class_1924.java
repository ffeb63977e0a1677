// Stand-in for Minecraft (world.EntityView): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_1924 {
    List<? extends class_1657> method_18456();  // getPlayers
    class_1657 method_18470(UUID uuid);  // getPlayerByUuid
    List<class_265> method_20743(class_1297 entity, class_238 box);  // getEntityCollisions
    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);  // getEntitiesByClass
}
