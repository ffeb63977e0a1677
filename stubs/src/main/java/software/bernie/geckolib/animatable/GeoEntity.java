// Stand-in for GeckoLib (GeoEntity): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface GeoEntity extends software.bernie.geckolib.animatable.GeoAnimatable {
    default void triggerAnim(String a0, String a1) {}
}
