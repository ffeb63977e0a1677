// Stand-in for GeckoLib (GeoBone): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.cache.object;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class GeoBone {
    protected GeoBone() {}
    public String getName() { return null; }
    public float getRotX() { return 0f; }
    public float getRotY() { return 0f; }
    public float getRotZ() { return 0f; }
    public void setRotX(float a0) {}
    public void setRotY(float a0) {}
    public void setRotZ(float a0) {}
    public void updatePosition(float a0, float a1, float a2) {}
}
