// Stand-in for Minecraft (item.ItemPlacementContext): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ItemPlacementContext: where a block item would place its block (the clicked block if it can be replaced, else the next one out). */
public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    protected boolean field_7904 = true;  // canReplaceExisting

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this(player.method_37908(), player, hand, stack, hit);
    }

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    protected class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        this.placementPos = hit.method_17777().method_10093(hit.method_17780());
        this.field_7904 = world.method_8320(hit.method_17777()).method_26166(this);
    }

    /** offset(context, pos, side) */
    public static class_1750 method_16355(class_1750 context, class_2338 pos, class_2350 side) {
        return new class_1750(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(),
                new class_3965(new class_243(pos.method_10263() + 0.5 + side.method_10148() * 0.5, pos.method_10264() + 0.5 + side.method_10164() * 0.5,
                        pos.method_10260() + 0.5 + side.method_10165() * 0.5), side, pos, false));
    }

    /** getBlockPos: the clicked block when it can be replaced, otherwise the one on the clicked side */
    @Override
    public class_2338 method_8037() { return field_7904 ? super.method_8037() : placementPos; }

    /** canPlace */
    public boolean method_7716() { return field_7904 || method_8045().method_8320(method_8037()).method_26166(this); }

    /** canReplaceExisting */
    public boolean method_7717() { return field_7904; }

    /** getPlayerLookDirection */
    public class_2350 method_7715() { return method_8042(); }
}
