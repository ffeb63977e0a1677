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
    protected class_2624(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }
    /** setHeldStacks */
    protected abstract void method_11281(class_2371<class_1799> stacks);

    /** getHeldStacks */
    protected abstract class_2371<class_1799> method_11282();

    /** getContainerName */
    protected abstract class_2561 method_17823();

    /** createScreenHandler */
    protected abstract class_1703 method_5465(int syncId, class_1661 playerInventory);

    /** getDisplayName: the container's name */
    public class_2561 method_5476() {
        // Always the container name here; the game returns a custom name first when one is set.
        return method_17823();
    }

    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // No lock check here; the game returns null when the player fails the container lock.
        return method_5465(syncId, playerInventory);
    }

    public boolean method_5442() {  // isEmpty
        for (class_1799 stack : method_11282()) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    public class_1799 method_5438(int slot) {  // getStack
        return method_11282().get(slot);
    }

    public class_1799 method_5434(int slot, int amount) {  // removeStack
        class_1799 taken = class_1262.method_5430(method_11282(), slot, amount);
        if (!taken.method_7960()) {
            method_5431();
        }
        return taken;
    }

    public class_1799 method_5441(int slot) {  // removeStack
        return class_1262.method_5428(method_11282(), slot);
    }

    public void method_5447(int slot, class_1799 stack) {  // setStack
        method_11282().set(slot, stack);
        if (!stack.method_7960() && stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    public boolean method_5443(class_1657 player) {  // canPlayerUse
        return class_1263.method_49105(this, player);
    }

    public void method_5448() {  // clear
        method_11282().clear();
    }
}
