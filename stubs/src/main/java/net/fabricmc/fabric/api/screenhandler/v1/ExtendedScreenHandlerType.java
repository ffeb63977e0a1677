// Stand-in for Fabric API (ExtendedScreenHandlerType): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.screenhandler.v1;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class ExtendedScreenHandlerType<T, D> extends class_3917<T> {
    protected ExtendedScreenHandlerType() {}
    @FunctionalInterface
    public interface ExtendedFactory<T, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
    public ExtendedScreenHandlerType(net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType.ExtendedFactory<T, D> a0, class_9139<?, D> a1) {}
}
