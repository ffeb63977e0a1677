// Stand-in for Minecraft (client.render.entity.PlayerEntityRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1007 extends class_922 {
    protected class_1007() {}
    public class_1007(class_5617.class_5618 ctx) { super(ctx); }
}
