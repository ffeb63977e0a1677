// Stand-in for Minecraft (entity.attribute.EntityAttributes): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_5134 {
    protected class_5134() {}
    public static class_6880<class_1320> field_23718;  // GENERIC_KNOCKBACK_RESISTANCE
    public static class_6880<class_1320> field_23721;  // GENERIC_ATTACK_DAMAGE
    public static class_6880<class_1320> field_23723;  // GENERIC_ATTACK_SPEED
}
