// Stand-in for Minecraft (block.entity.BlockEntityType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.Set;

/** BlockEntityType: makes the block entity of the blocks it supports. */
public class class_2591<T extends class_2586> {
    private final class_2591.class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = Set.copyOf(blocks);
    }

    /** BlockEntityFactory */
    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    /** instantiate */
    public T method_11032(class_2338 pos, class_2680 state) {
        return factory.create(pos, state);
    }

    /** supports */
    public boolean method_20526(class_2680 state) {
        return blocks.contains(state.method_26204());
    }

    /** get(world, pos): the block entity there if it is of this type */
    @SuppressWarnings("unchecked")
    public T method_24182(class_1922 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        return be != null && be.method_11017() == this ? (T) be : null;
    }

    @Override
    public String toString() {
        return "BlockEntityType{" + class_7923.field_41181.method_10221(this) + "}";
    }
}
