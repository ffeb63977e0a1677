// Stand-in for Minecraft (enchantment.Enchantment): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1887 {
    protected class_1887() {}
    public void method_60018(class_3218 a0, int a1, class_1799 a2, class_1297 a3, class_1282 a4, org.apache.commons.lang3.mutable.MutableFloat a5) {}  // modifyDamageProtection
    public boolean method_60026(class_1304 a0) { return false; }  // slotMatches
}
