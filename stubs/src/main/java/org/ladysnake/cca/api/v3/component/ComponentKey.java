// Stand-in for Cardinal Components (ComponentKey): a plain replacement written from the mod's calls; it is not that library.
package org.ladysnake.cca.api.v3.component;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public abstract class ComponentKey<C> {
    protected ComponentKey() {}
    public C get(Object a0) { return null; }
}
