// Stand-in for GeckoLib (DefaultedItemGeoModel): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.model;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class DefaultedItemGeoModel<T> extends software.bernie.geckolib.model.DefaultedGeoModel<T> {
    protected DefaultedItemGeoModel() {}
    public DefaultedItemGeoModel(class_2960 a0) { super(a0); }

    @Override
    protected String subtype() { return "item"; }
}
