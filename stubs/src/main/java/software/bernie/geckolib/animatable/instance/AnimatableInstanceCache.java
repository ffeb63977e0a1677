// Stand-in for GeckoLib (AnimatableInstanceCache): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable.instance;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public abstract class AnimatableInstanceCache {
    protected AnimatableInstanceCache() {}
    public <T> software.bernie.geckolib.animation.AnimatableManager<T> getManagerForId(long a0) { return null; }
}
