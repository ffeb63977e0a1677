// Stand-in for GeckoLib (RawAnimation): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class RawAnimation {
    protected RawAnimation() {}
    public static software.bernie.geckolib.animation.RawAnimation begin() { return null; }
    public software.bernie.geckolib.animation.RawAnimation thenLoop(String a0) { return null; }
    public software.bernie.geckolib.animation.RawAnimation thenPlay(String a0) { return null; }
    public software.bernie.geckolib.animation.RawAnimation thenPlayAndHold(String a0) { return null; }
    public software.bernie.geckolib.animation.RawAnimation thenWait(int a0) { return null; }
}
