// Stand-in for Minecraft (entity.EquipmentSlot): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public enum class_1304 {
    field_6166, field_6169, field_6171, field_6172, field_6173, field_6174;
}
