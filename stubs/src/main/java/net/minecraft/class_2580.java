// Stand-in for Minecraft (block.entity.BeaconBlockEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public class class_2580 extends class_2586 implements class_3908, class_1275 {
    public class_2580(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }
    /** getDisplayName */
    public class_2561 method_5476() {
        return class_2561.method_43471("container.beacon");
    }

    /** createMenu: the beacon menu is not modelled here */
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return null;
    }

    public void method_16896(class_1937 a0, class_2338 a1, class_2680 a2, class_2580 a3) {}  // tick
}
