// Stand-in for Fabric API (ExtendedScreenHandlerFactory): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.screenhandler.v1;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface ExtendedScreenHandlerFactory<D> extends class_3908 {
    D getScreenOpeningData(class_3222 a0);
}
