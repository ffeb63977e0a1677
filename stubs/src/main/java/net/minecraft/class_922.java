// Stand-in for Minecraft (client.render.entity.LivingEntityRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_922<T, U> extends class_897 implements class_3883 {
    protected class_922() {}
    protected class_922(class_5617.class_5618 ctx) { super(ctx); }
    /** features: the layers drawn over the model, in the order they were added */
    protected final List<class_3887<?, ?>> field_4738 = new ArrayList<>();
    /** addFeature */
    protected final boolean method_4046(class_3887<?, ?> feature) { return field_4738.add(feature); }
    /** Host side: the layers added so far. */
    public List<class_3887<?, ?>> features() { return Collections.unmodifiableList(field_4738); }
    public class_1921 method_24302(class_1309 a0, boolean a1, boolean a2, boolean a3) { return null; }  // getRenderLayer
    public boolean method_4056(class_1309 a0) { return false; }  // isVisible
}
