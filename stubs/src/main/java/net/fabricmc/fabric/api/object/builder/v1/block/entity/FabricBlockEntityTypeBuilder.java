// Stand-in for Fabric API (object builder: FabricBlockEntityTypeBuilder): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import java.util.*;
import net.minecraft.*;

/** Builds a block entity type from a factory and the blocks it supports. */
public final class FabricBlockEntityTypeBuilder<T extends class_2586> {
    private final Factory<? extends T> factory;
    private final Set<class_2248> blocks = new LinkedHashSet<>();

    private FabricBlockEntityTypeBuilder(Factory<? extends T> factory, class_2248[] blocks) {
        this.factory = factory;
        this.blocks.addAll(Arrays.asList(blocks));
    }

    @FunctionalInterface
    public interface Factory<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    public static <T extends class_2586> FabricBlockEntityTypeBuilder<T> create(Factory<? extends T> factory, class_2248... blocks) {
        return new FabricBlockEntityTypeBuilder<>(factory, blocks);
    }

    public FabricBlockEntityTypeBuilder<T> addBlock(class_2248 block) {
        blocks.add(block);
        return this;
    }

    public class_2591<T> build() {
        return new class_2591<T>(factory::create, blocks);
    }
}
