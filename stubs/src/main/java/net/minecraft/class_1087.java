// Stand-in for Minecraft (client.render.model.BakedModel): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public interface class_1087 {
    default List<class_777> method_4707(class_2680 a0, class_2350 a1, class_5819 a2) { return null; }  // getQuads
    default class_809 method_4709() { return null; }  // getTransformation
}
