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
    default List method_18456() { return null; }  // getPlayers
    default class_1657 method_18470(UUID a0) { return null; }  // getPlayerByUuid
    default List method_20743(class_1297 a0, class_238 a1) { return null; }  // getEntityCollisions
    default List method_8390(Class a0, class_238 a1, Predicate a2) { return null; }  // getEntitiesByClass
}
