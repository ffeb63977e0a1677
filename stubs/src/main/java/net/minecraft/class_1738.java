// Stand-in for Minecraft (item.ArmorItem): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1738 extends class_1792 {
    protected class_1738() {}
    public class_1738(class_6880 a0, class_1738.class_8051 a1, class_1792.class_1793 a2) {}
    public class_1738.class_8051 method_48398() { return null; }  // getType
    public enum class_8051 {
        field_41934, field_41935, field_41936, field_41937;
    }
}
