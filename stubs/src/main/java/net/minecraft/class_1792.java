// Stand-in for Minecraft (item.Item): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_1792 implements class_1935 {
    protected class_1792() {}
    /** Item.TooltipContext */
    public interface class_9635 {
    }
    public static class_2960 field_8001;  // BASE_ATTACK_SPEED_MODIFIER_ID
    public static Map field_8003;  // BLOCK_ITEMS
    public static class_2960 field_8006;  // BASE_ATTACK_DAMAGE_MODIFIER_ID
    public class_1792(class_1792.class_1793 a0) {}
    public class_1271 method_7836(class_1937 a0, class_1657 a1, class_1268 a2) { return null; }  // use
    public void method_7840(class_1799 a0, class_1937 a1, class_1309 a2, int a3) {}  // onStoppedUsing
    public class_1839 method_7853(class_1799 a0) { return null; }  // getUseAction
    public class_2561 method_7864(class_1799 a0) { return null; }  // getName
    public class_3965 method_7872(class_1937 a0, class_1657 a1, class_3959.class_242 a2) { return null; }  // raycast
    public boolean method_7873(class_1799 a0, class_1309 a1, class_1309 a2) { return false; }  // postHit
    public boolean method_7878(class_1799 a0, class_1799 a1) { return false; }  // canRepair
    public int method_7881(class_1799 a0, class_1309 a1) { return 0; }  // getMaxUseTime
    public class_1269 method_7884(class_1838 a0) { return null; }  // useOnBlock
    public static class class_1793 {
        public class_1793() {}
        public class_1792.class_1793 method_7889(int a0) { return null; }  // maxCount
        public class_1792.class_1793 method_7895(int a0) { return null; }  // maxDamage
    }
}
