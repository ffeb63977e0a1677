// Stand-in for Minecraft (entity.LivingEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;
import java.util.concurrent.*;
import java.io.*;
import java.nio.*;
import java.nio.file.*;
import net.minecraft.server.MinecraftServer;

public abstract class class_1309 extends class_1297 {
    protected class_1309() {}

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
    public class_8080 field_42108 = new class_8080();  // limbAnimator
    private Optional<class_2338> sleepingPosition = Optional.empty();
    private boolean fallFlying;
    private float health = 20.0f;
    /** handSwinging */
    public boolean field_6252;
    /** handSwingTicks */
    public int field_6279;
    /** preferredHand */
    public class_1268 field_6266 = class_1268.field_5808;

    /** getSleepingPosition */
    public Optional<class_2338> method_18398() { return sleepingPosition; }
    /** setSleepingPosition */
    public void method_18402(class_2338 pos) { sleepingPosition = Optional.of(pos.method_10062()); }
    /** clearSleepingPosition */
    public void method_18399() { sleepingPosition = Optional.empty(); }

    /** sleep: lies down on the bed at pos and marks it occupied */
    public void method_18403(class_2338 pos) {
        if (method_5765()) {
            method_5848();
        }
        class_2680 state = method_37908().method_8320(pos);
        if (state.method_26204() instanceof class_2244) {
            method_37908().method_8652(pos, state.method_11657(class_2244.field_9968, true), 3);
        }
        method_18380(class_4050.field_18078);
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
        method_18402(pos);
        method_18799(class_243.field_1353);
    }

    /** wakeUp: gets up and frees the bed */
    public void method_18400() {
        sleepingPosition.ifPresent(pos -> {
            class_2680 state = method_37908().method_8320(pos);
            if (state.method_26204() instanceof class_2244) {
                method_37908().method_8652(pos, state.method_11657(class_2244.field_9968, false), 3);
            }
        });
        method_18380(class_4050.field_18076);
        method_18399();
    }

    /** getHealth */
    public float method_6032() { return health; }
    /** setHealth */
    public void method_6033(float health) { this.health = Math.max(0.0f, Math.min(health, method_6063())); }
    /** getMaxHealth */
    public float method_6063() { return 20.0f; }

    /** damage: takes the amount off the health (wakes a sleeper) */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_31481() || health <= 0.0f || amount <= 0.0f) {
            return false;
        }
        if (method_6113()) {
            method_18400();
        }
        method_6033(health - amount);
        return true;
    }

    @Override
    public boolean method_5805() {  // isAlive
        return super.method_5805() && health > 0.0f;
    }

    @Override
    public boolean method_5863() {  // canHit
        return !method_31481();
    }

    /** After a ride: steps off where the vehicle says. */
    @Override
    protected void onDismounted(class_1297 vehicle) {
        method_33574(vehicle.method_24829(this));
    }

    /** tick: base tick (a sleeper whose bed is gone wakes up), then movement */
    @Override
    public void method_5773() {
        super.method_5773();
        if (sleepingPosition.isPresent() && method_37908() != null
                && !(method_37908().method_8320(sleepingPosition.get()).method_26204() instanceof class_2244)) {
            method_18380(class_4050.field_18076);
            method_18399();
        }
        method_6007();
        if (field_6252 && ++field_6279 >= method_6028()) {
            field_6279 = 0;
            field_6252 = false;
        }
    }
    /** swingHand(hand, fromServerPlayer): starts a swing unless one is in its first half */
    public void method_23667(class_1268 hand, boolean fromServerPlayer) {
        if (!field_6252 || field_6279 >= method_6028() / 2 || field_6279 < 0) {
            field_6279 = -1;
            field_6252 = true;
            field_6266 = hand;
        }
    }
    /** swingHand(hand) */
    public void method_6104(class_1268 hand) { method_23667(hand, false); }
    /** getBoundingBox(pose): a sleeper is a 0.2 cube, others keep their size */
    public class_238 method_24833(class_4050 pose) {
        double w = pose == class_4050.field_18078 ? 0.1 : getWidth() / 2.0, h = pose == class_4050.field_18078 ? 0.2 : getHeight();
        return new class_238(method_23317() - w, method_23318(), method_23321() - w, method_23317() + w, method_23318() + h, method_23321() + w);
    }
    public boolean method_26319(class_3610 state) { return false; }  // canWalkOnFluid
    /**
     * getAttributeValue: the attribute's default, changed by the modifiers of the stacks worn or held in their
     * slots (armor items add their protection to armor); added values first, then the multipliers, then clamped.
     */
    public double method_45325(class_6880<class_1320> attribute) {
        double base = attribute.comp_349().method_6228();
        double multBase = 0.0;
        double multTotal = 1.0;
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            if (attribute == class_5134.field_23724 && stack.method_7909() instanceof class_1738 armor
                    && armor.method_7685() == slot) {
                base += armor.method_7687();
            }
            class_9285 modifiers = stack.method_57824(class_9334.ATTRIBUTE_MODIFIERS);
            if (modifiers == null) {
                continue;
            }
            for (class_9285.class_9287 entry : modifiers.modifiers()) {
                if (entry.attribute() != attribute || !entry.slot().method_57286(slot)) {
                    continue;
                }
                switch (entry.modifier().operation()) {
                    case field_6328 -> base += entry.modifier().value();
                    case field_6330 -> multBase += entry.modifier().value();
                    case field_6331 -> multTotal *= 1.0 + entry.modifier().value();
                }
            }
        }
        return attribute.comp_349().method_6165((base + base * multBase) * multTotal);
    }
    /** What this entity wears and holds (players keep theirs in the inventory instead). */
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);

    /** equipStack */
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }
    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }
    /** tickMovement: glide check, then (for mobs; players are moved by their client) gravity, movement and drag */
    public void method_6007() {
        method_6053();
        if (this instanceof class_1657) {
            return;
        }
        class_243 v = method_18798();
        if (!method_5740()) {
            v = v.method_1031(0, -0.08, 0);
        }
        method_18799(v);
        method_5784(class_1313.field_6308, v);
        method_18799(method_18798().method_18805(0.91, 0.98, 0.91));
    }
    private class_1268 activeHand;
    private class_1799 activeItemStack = class_1799.field_8037;
    private int itemUseTimeLeft;

    /** setCurrentHand: starts using the stack in that hand (for its item's max use time) */
    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) {
            return;
        }
        activeHand = hand;
        activeItemStack = stack;
        itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
    }

    /** isUsingItem */
    public boolean method_6115() {
        return !activeItemStack.method_7960();
    }

    /** getActiveItem */
    public class_1799 method_6030() {
        return activeItemStack;
    }

    /** getActiveHand */
    public class_1268 method_6058() {
        return activeHand == null ? class_1268.field_5808 : activeHand;
    }

    /** getItemUseTimeLeft */
    public int method_6014() {
        return itemUseTimeLeft;
    }

    /** getItemUseTime: ticks since the use started */
    public int method_6048() {
        return method_6115() ? activeItemStack.method_7909().method_7881(activeItemStack, this) - itemUseTimeLeft : 0;
    }

    /** stopUsingItem: the item is told how many use ticks were left */
    public void method_6075() {
        if (method_6115()) {
            class_1799 stack = activeItemStack;
            stack.method_7909().method_7840(stack, method_37908(), this, itemUseTimeLeft);
        }
        method_6021();
    }

    /** clearActiveItem */
    public void method_6021() {
        activeHand = null;
        activeItemStack = class_1799.field_8037;
        itemUseTimeLeft = 0;
    }

    /** Host side: one tick of item use; the use ends when the stack left the hand or its time ran out (as finished). */
    protected void tickActiveItem() {
        if (!method_6115()) {
            return;
        }
        if (method_5998(method_6058()) != activeItemStack) {
            method_6021();
        } else if (--itemUseTimeLeft <= 0) {
            method_6021();
        }
    }
    /** getHandSwingDuration */
    public int method_6028() { return 6; }
    /** getMainHandStack */
    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }
    /** tickFallFlying: gliding ends on the ground, in a vehicle, or without an elytra on the chest */
    protected void method_6053() {
        if (fallFlying && (method_24828() || method_5765() || !method_6118(class_1304.field_6174).method_31574(class_1802.field_8833))) {
            fallFlying = false;
        }
    }
    /** Host side: sets the gliding flag (the game's entity flag 7). */
    protected void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }
    /** getArmor: the armor attribute (the armor items worn), rounded down */
    public int method_6096() {
        return (int) Math.floor(method_45325(class_5134.field_23724));
    }

    /** getArmorItems: feet, legs, chest, head */
    public Iterable<class_1799> method_5661() {
        return List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172),
                method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }
    public boolean method_6113() { return sleepingPosition.isPresent(); }  // isSleeping
    /** getEquippedStack: EMPTY when nothing is there */
    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }
    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }
    public boolean method_6128() { return fallFlying; }  // isFallFlying
}
