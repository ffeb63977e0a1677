// Stand-in for Minecraft (block.entity.LockableContainerBlockEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_2624 extends class_2586 implements class_1263, class_3908, class_1275 {
    protected class_2624() {}
    public void method_11281(class_2371 a0) {}  // setHeldStacks
    public class_2371 method_11282() { return null; }  // getHeldStacks
    public class_2561 method_17823() { return null; }  // getContainerName
    public class_1703 method_5465(int a0, class_1661 a1) { return null; }  // createScreenHandler
}
