// Stand-in for Minecraft (client.render.item.ItemRenderer): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_918 {
    protected class_918() {}
    public void method_23178(class_1799 a0, class_811 a1, int a2, int a3, class_4587 a4, class_4597 a5, class_1937 a6, int a7) {}  // renderItem
    /** No item models are loaded here: every stack has the missing model, which has no display transforms. */
    private static final class_1087 MISSING_MODEL = new class_1087() {
        @Override
        public class_809 method_4709() {
            return class_809.field_4301;
        }
    };
    public class_1087 method_4019(class_1799 a0, class_1937 a1, class_1309 a2, int a3) { return MISSING_MODEL; }  // getModel
}
