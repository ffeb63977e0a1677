// Stand-in for GeckoLib (AnimatableManager): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class AnimatableManager<T> {
    protected AnimatableManager() {}
    public Map<String, software.bernie.geckolib.animation.AnimationController<T>> getAnimationControllers() { return null; }
    public static class ControllerRegistrar {
        protected ControllerRegistrar() {}
        public software.bernie.geckolib.animation.AnimatableManager.ControllerRegistrar add(software.bernie.geckolib.animation.AnimationController<?>[] a0) { return null; }
    }
}
