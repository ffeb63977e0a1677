// Stand-in for Minecraft (world.World): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    public boolean field_9236;  // isClient
    private final MinecraftServer server;
    private final List<class_1297> entities = new ArrayList<>();
    private long time;

    protected class_1937(MinecraftServer server, boolean isClient) {
        this.server = server;
        this.field_9236 = isClient;
    }

    @Override
    public MinecraftServer method_8503() {  // getServer
        return server;
    }

    @Override
    public boolean method_8608() {  // isClient
        return field_9236;
    }

    /** Every entity in this world, in the order they were added. */
    public List<class_1297> entities() {
        return Collections.unmodifiableList(entities);
    }

    public void addEntity(class_1297 entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    /** One world tick: time moves on, removed entities leave and the others tick. */
    public void tick() {
        time++;
        entities.removeIf(class_1297::method_31481);
        for (class_1297 entity : List.copyOf(entities)) {
            entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    @Override
    public List method_8390(Class type, class_238 box, Predicate predicate) {  // getEntitiesByClass
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && box.method_994(entity.method_5829()) && (predicate == null || predicate.test(entity))) {
                found.add(entity);
            }
        }
        return found;
    }
    public boolean method_24794(class_2338 a0) { return false; }  // isInBuildLimit
    public void method_43128(class_1657 a0, double a1, double a2, double a3, class_3414 a4, class_3419 a5, float a6, float a7) {}  // playSound
    public void method_8413(class_2338 a0, class_2680 a1, class_2680 a2, int a3) {}  // updateListeners
    public class_1297 method_8469(int id) {  // getEntityById
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) {
                return entity;
            }
        }
        return null;
    }
    public class_2818 method_8500(class_2338 a0) { return null; }  // getWorldChunk
    public long method_8510() { return time; }  // getTime
}
