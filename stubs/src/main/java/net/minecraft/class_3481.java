// Stand-in for Minecraft (registry.tag.BlockTags): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3481 {
    protected class_3481() {}
    public static class_6862<class_2248> field_33715;  // PICKAXE_MINEABLE
    public static class_6862<class_2248> field_49925;  // INCORRECT_FOR_NETHERITE_TOOL
    public static class_6862<class_2248> field_49926;  // INCORRECT_FOR_DIAMOND_TOOL
    public static class_6862<class_2248> field_49927;  // INCORRECT_FOR_IRON_TOOL
    public static class_6862<class_2248> field_49928;  // INCORRECT_FOR_STONE_TOOL
    public static class_6862<class_2248> field_49929;  // INCORRECT_FOR_GOLD_TOOL
    public static class_6862<class_2248> field_49930;  // INCORRECT_FOR_WOODEN_TOOL
}
