// Stand-in for Minecraft (client.input.Input): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_744 {
    protected class_744() {}
    public boolean method_20622() { return false; }  // hasForwardMovement
}
