// Stand-in for Cardinal Components (Component): a plain replacement written from the mod's calls; it is not that library.
package org.ladysnake.cca.api.v3.component;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public interface Component {
    void readFromNbt(class_2487 a0, class_7225.class_7874 a1);
    void writeToNbt(class_2487 a0, class_7225.class_7874 a1);
}
