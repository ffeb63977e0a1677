// Stand-in for Minecraft (network.packet.s2c.play.BlockEntityUpdateS2CPacket): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BlockEntityUpdateS2CPacket: a block entity's position, type and its initial-chunk NBT. */
public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> type;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) {
        this.pos = pos;
        this.type = type;
        this.nbt = nbt;
    }

    /** create(blockEntity) */
    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(),
                blockEntity.method_16887(blockEntity.field_11863 == null ? class_5455.EMPTY : blockEntity.field_11863.method_30349()));
    }

    /** getPos */
    public class_2338 method_11293() { return pos; }
    /** getBlockEntityType */
    public class_2591<?> method_11291() { return type; }
    /** getNbt */
    public class_2487 method_11290() { return nbt; }
}
