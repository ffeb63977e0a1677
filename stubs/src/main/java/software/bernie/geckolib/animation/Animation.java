// Stand-in for GeckoLib (Animation): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Animation {
    protected Animation() {}
    public String name() { return null; }
}
