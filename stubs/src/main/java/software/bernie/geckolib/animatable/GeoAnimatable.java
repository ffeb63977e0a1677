// Stand-in for GeckoLib (GeoAnimatable): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animatable;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface GeoAnimatable {
    software.bernie.geckolib.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache();
    void registerControllers(software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar a0);
}
