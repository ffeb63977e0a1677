// Stand-in for Minecraft (block.entity.LootableContainerBlockEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_2621 extends class_2624 implements class_8934 {
    public class_2621(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }
}
