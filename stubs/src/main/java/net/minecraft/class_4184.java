// Stand-in for Minecraft (client.render.Camera): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);

    public class_4184() {}
    public class_243 method_19326() { return pos; }  // getPos

    /** Host side: moves the camera. */
    public void setPos(class_243 pos) {
        this.pos = pos;
    }
    public org.joml.Quaternionf method_23767() { return null; }  // getRotation
}
