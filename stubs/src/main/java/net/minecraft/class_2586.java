// Stand-in for Minecraft (block.entity.BlockEntity): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BlockEntity: the extra data of one placed block (type, position, cached state, world). */
public abstract class class_2586 {
    private final class_2591<?> type;
    /** world */
    public class_1937 field_11863;
    /** pos */
    public final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;
    private int dirtyCount;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    /** getWorld */
    public class_1937 method_10997() { return field_11863; }
    /** setWorld */
    public void method_31662(class_1937 world) { this.field_11863 = world; }
    /** hasWorld */
    public boolean method_11002() { return field_11863 != null; }
    /** getPos */
    public class_2338 method_11016() { return field_11867; }
    /** getCachedState */
    public class_2680 method_11010() { return cachedState; }
    /** setCachedState */
    public void method_31664(class_2680 state) { this.cachedState = state; }
    /** getType */
    public class_2591<?> method_11017() { return type; }

    /** writeNbt: subclasses add their data */
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {}

    /** readNbt: subclasses read their data */
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {}

    /** read: loads the data written by createNbt */
    public final void method_58690(class_2487 nbt, class_7225.class_7874 registries) {
        method_11014(nbt, registries);
    }

    /** createNbt: the block entity's own data */
    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    /** toInitialChunkDataNbt: what a client gets when it first sees the block (nothing unless overridden) */
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }

    /** toUpdatePacket: the packet sent on updateListeners (none unless overridden) */
    public class_2596<class_2602> method_38235() {
        return null;
    }

    /** markDirty */
    public void method_5431() {
        dirtyCount++;
    }

    /** Host side: how often markDirty was called (the chunk would be saved). */
    public int dirtyCount() {
        return dirtyCount;
    }

    /** isRemoved */
    public boolean method_11015() { return removed; }
    /** markRemoved */
    public void method_11012() { removed = true; }
    /** cancelRemoval */
    public void method_10996() { removed = false; }
}
