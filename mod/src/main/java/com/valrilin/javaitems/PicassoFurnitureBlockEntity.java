/*
 * Storage furniture that keeps items in a fixed-size class_2371 list, acts as a class_1263
 * inventory and opens a StorageScreenHandler sized by the slot count. Every mutating inventory method
 * that changes something calls changed(). On the server, changed() re-sends the block state and
 * pushes this entity to tracking clients through BlockEntitySync. Saving and loading go through
 * class_1262 helpers, and the client update packet carries the full method_38244 data, so clients
 * see the same slots. An extra triggerable animation controller is added only for FurnitureBlock
 * definitions with an action animation.
 */
package com.valrilin.javaitems;

import com.valrilin.items.BlockEntitySync;
import com.valrilin.items.PicassoGeckoBlockEntity;

import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

/// Storage furniture's block entity: an inventory and a menu on top of the GeckoLib model
/// animations of [PicassoGeckoBlockEntity], parameterized by a title and a slot count.
public class PicassoFurnitureBlockEntity extends PicassoGeckoBlockEntity
        implements ExtendedScreenHandlerFactory<Integer>, class_1263 {

    /**
     * Built once from the constructor string with method_43470 and returned as the menu title by
     * method_5476.
     */
    private final class_2561 title;
    /**
     * Never negative, and used as the list size and the bound for every slot check.
     */
    private final int slots;
    private final class_2371<class_1799> items;

    /**
     * Public and nullable, with no read or write here and not saved to NBT, so it starts null
     * after every load.
     */
    @Nullable public UUID user;

    public PicassoFurnitureBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state, String title, int slots) {
        super(type, pos, state);
        this.title = class_2561.method_43470(title);
        // Example: a slots argument of -3 becomes 0, giving an inventory with no slots.
        this.slots = Math.max(0, slots);
        this.items = class_2371.method_10213(this.slots, class_1799.field_8037);
    }

    /// Usable slot count.
    public int slotCount() {
        return this.slots;
    }

    /// The first empty slot index, or `-1` if every slot is filled.
    public int firstFreeSlot() {
        for (int i = 0; i < this.slots; i++) {
            if (this.items.get(i).method_7960()) return i;
        }
        return -1;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        super.registerControllers(registrar);
        // No "action" controller exists unless the block is a FurnitureBlock whose definition has
        // a non-null actionAnimation.
        if (this.method_11010().method_26204() instanceof FurnitureBlock block && block.getDefinition().actionAnimation != null) {
            // Stopped until triggered; the action and close animations hold their last pose.
            AnimationController ctrl = new AnimationController<>(this, "action", 0, state -> PlayState.STOP)
                    .triggerableAnim("action", RawAnimation.begin().thenPlayAndHold(block.getDefinition().actionAnimation));
            // Close is optional; without it, only the "action" animation is registered on the
            // controller.
            if (block.getDefinition().closeAnimation != null) {
                ctrl.triggerableAnim("close", RawAnimation.begin().thenPlayAndHold(block.getDefinition().closeAnimation));
            }
            registrar.add(ctrl);
        }
    }

    /// Plays the close animation on the action controller.
    public void triggerClose() {
        // Depends on the "action" controller and its "close" animation, both of which are
        // registered only when the definition provides them.
        this.triggerAnim("action", "close");
    }

    // --- Inventory ---

    @Override
    public int method_5439() {
        return this.slots;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : this.items) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Out-of-range indexes read as the empty stack instead of throwing.
        return slot >= 0 && slot < this.slots ? this.items.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // Takes up to amount from the slot, and changed() runs only when something was actually
        // removed.
        class_1799 result = class_1262.method_5430(this.items, slot, amount);
        if (!result.method_7960()) {
            this.changed();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Takes the whole stack and, like method_5434, syncs only on a non-empty result.
        class_1799 result = class_1262.method_5428(this.items, slot);
        if (!result.method_7960()) {
            this.changed();
        }
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Out-of-range writes are ignored. Writing an empty stack into a valid slot still counts
        // as a change and syncs.
        if (slot < 0 || slot >= this.slots) {
            return;
        }
        this.items.set(slot, stack);
        this.changed();
    }

    @Override
    public int method_5444() {
        return 1; // one item per slot
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    @Override
    public void method_5448() {
        // changed() runs even when the inventory was already empty.
        this.items.clear();
        this.changed();
    }

    private void changed() {
        this.method_5431();
        // The dirty mark applies on both sides, but the block update and tracker sync need a
        // non-null world that is not the client's.
        if (this.field_11863 != null && !this.field_11863.method_8608()) {
            class_2680 state = this.method_11010();
            // Passes the same state as old and new with flag 3, so an update goes out without the
            // block changing.
            this.field_11863.method_8413(this.field_11867, state, state, 3);
            BlockEntitySync.syncToTrackers(this);
        }
    }

    // --- NBT ---

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // Clear every slot first; only the saved slots are read back.
        for (int i = 0; i < this.slots; i++) this.items.set(i, class_1799.field_8037);
        class_1262.method_5429(nbt, this.items, registries);
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        class_1262.method_5426(nbt, this.items, registries);
    }

    // --- Sync & menu ---

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // Builds the packet from this entity, and its payload comes from method_16887 below.
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Clients receive the full saved data, items included, not just a subset.
        return this.method_38244(registries);
    }

    @Override
    public Integer getScreenOpeningData(class_3222 player) {
        // The client gets the slot count, the same value createMenu passes to StorageScreenHandler.
        return this.slots;
    }

    @Override
    public class_2561 method_5476() {
        return this.title;
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // The menu gets this entity as its inventory, so edits made through the menu go through
        // the methods above and reach changed().
        return new StorageScreenHandler(syncId, playerInventory, this, this.slots);
    }
}
