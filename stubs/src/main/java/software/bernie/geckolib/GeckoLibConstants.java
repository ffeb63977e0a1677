// Stand-in for GeckoLib (GeckoLibConstants): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class GeckoLibConstants {
    protected GeckoLibConstants() {}
    public static Supplier<class_9331<Long>> STACK_ANIMATABLE_ID_COMPONENT;
}
