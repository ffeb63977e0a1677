// Stand-in for Minecraft (entity.player.PlayerEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1657 extends class_1309 {
    protected class_1657() {}

    protected class_1657(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
    private final class_1661 inventory = new class_1661(this);
    private final class_1730 enderChestInventory = new class_1730();
    private final class_1656 abilities = new class_1656();
    private final class_1796 itemCooldownManager = new class_1796();
    private int screenHandlerSyncId;
    /** playerScreenHandler: the player's own inventory menu (sync id 0) */
    public final class_1723 field_7498 = new class_1723(inventory, this);
    /** currentScreenHandler: the open menu; the player's own when none is open */
    public class_1703 field_7512 = field_7498;

    /**
     * openHandledScreen: closes an open menu, then opens the one the factory makes (sync ids run 1 to 100) and
     * records it as the current one. Empty when the factory makes no menu.
     */
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (field_7512 != field_7498) {
            method_7346();
        }
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, inventory, this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        return OptionalInt.of(screenHandlerSyncId);
    }
    /** shouldCancelInteraction: sneaking players use items instead of blocks */
    public boolean method_21823() { return method_5715(); }
    /** checkFallFlying: starts gliding when in the air with an elytra on the chest */
    public boolean method_23668() {
        if (!method_24828() && !method_6128() && !method_5799() && method_6118(class_1304.field_6174).method_31574(class_1802.field_8833)) {
            method_23669();
            return true;
        }
        return false;
    }
    /** startFallFlying */
    public void method_23669() { setFallFlying(true); }
    /** stopFallFlying */
    public void method_23670() { setFallFlying(false); }
    /** getStandingEyeHeight */
    @Override
    public float method_5751() { return method_18376() == class_4050.field_18081 ? 1.27f : 1.62f; }
    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getAbilities */
    public class_1656 method_31549() {
        return abilities;
    }
    public void method_7255(int a0) {}  // addExperience
    /** getEnderChestInventory */
    public class_1730 method_7274() {
        return enderChestInventory;
    }

    /** isCreative: the abilities say creative mode */
    public boolean method_7337() {
        return abilities.field_7477;
    }

    /** closeHandledScreen: the open menu is told, and the player's own menu becomes current */
    public void method_7346() {
        class_1703 open = field_7512;
        field_7512 = field_7498;
        if (open != field_7498) {
            open.method_7595(this);
        }
    }

    /** getEquippedStack: hands and armor come from the inventory */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            case field_48824 -> class_1799.field_8037;
            default -> inventory.field_7548.get(slot.method_5927());
        };
    }

    /** equipStack: into the selected hotbar slot, the offhand or the armor slot */
    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            case field_48824 -> {
            }
            default -> inventory.field_7548.set(slot.method_5927(), stack);
        }
    }

    /** dropItem(stack, retainOwnership): the stack falls at the player's feet as an item entity; null when empty */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960() || method_37908() == null) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    /** tick: the item cooldowns run down */
    @Override
    public void method_5773() {
        super.method_5773();
        tickActiveItem();
        itemCooldownManager.method_7903();
        // tickRiding: a sneaking rider gets off (server side)
        if (method_5765() && method_5715() && !method_37908().method_8608()) {
            method_5848();
            method_5660(false);
        }
    }
    public void method_7353(class_2561 a0, boolean a1) {}  // sendMessage
    /** getItemCooldownManager */
    public class_1796 method_7357() {
        return itemCooldownManager;
    }
}
