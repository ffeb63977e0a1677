// Stand-in for Minecraft (client.render.model.json.ModelTransformation): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_809 {
    protected class_809() {}
    /** NONE: every display mode untransformed */
    public static final class_809 field_4301 = new class_809();
    public class_804 field_4311 = class_804.field_4284;  // head
    public class_804 method_3503(class_811 a0) { return null; }  // getTransformation
}
