// Stand-in for Minecraft (client.model.ModelPart): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_630 {
    protected class_630() {}
    public boolean field_3665;  // visible
    public void method_22703(class_4587 a0) {}  // rotate
}
