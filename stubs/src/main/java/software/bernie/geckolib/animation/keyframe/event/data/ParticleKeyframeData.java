// Stand-in for GeckoLib (ParticleKeyframeData): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.animation.keyframe.event.data;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class ParticleKeyframeData {
    protected ParticleKeyframeData() {}
    public String getEffect() { return null; }
    public String getLocator() { return null; }
}
