// Stand-in for Minecraft (sound.SoundEvents): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_3417 {
    protected class_3417() {}
    // TODO could not parse: class_3414 (some are RegistryEntry.Reference<SoundEvent>: class_6880.class_6883)
}
