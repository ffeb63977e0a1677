/*
 * Registers furniture blocks, together with their items and any block entities, from each spec. It
 * also keeps a small numeric code for floor-cover blocks. registerBlock chooses a block class,
 * registers the block, then the item, then a display or storage block entity as the spec asks.
 * Floor-cover blocks collect in a list. State IDs come from that list sorted by spec id, so a code
 * does not depend on registration order. getStateId and stateForId are inverses over that sorted
 * list.
 */
package com.valrilin.javaitems;

import com.valrilin.items.ItemDefinition;
import com.valrilin.items.PicassoItems;
import com.valrilin.items.PicassoItemGroups;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1792;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public final class FurnitureBlocks {

    private FurnitureBlocks() {}

    // Floor-cover blocks, and the same list sorted by id for state IDs
    private static final List<PicassoFurnitureBlock> floorCoverBlocks = new ArrayList<>();
    /**
     * Used as a cache. It is rebuilt only when the list's size changes, which assumes floor covers
     * are only ever added and never replaced.
     */
    private static List<PicassoFurnitureBlock> sortedFloorCovers = List.of();

    private static List<PicassoFurnitureBlock> sortedFloorCovers() {
        if (sortedFloorCovers.size() != floorCoverBlocks.size()) {
            List<PicassoFurnitureBlock> sorted = new ArrayList<>(floorCoverBlocks);
            // The cached list is replaced by a new one rather than sorted in place, so a list
            // handed out earlier stays unchanged.
            sorted.sort(Comparator.comparing(b -> b.spec().id));
            sortedFloorCovers = sorted;
        }
        return sortedFloorCovers;
    }

    /**
     * Direction index: N=0, E=1, S=2, W=3 (clockwise from North).
     */
    private static int directionIndex(class_2350 dir) {
        // Any facing other than the four horizontal ones, such as up or down, maps to North.
        return switch (dir) {
            case field_11043 -> 0;
            case field_11034 -> 1;
            case field_11035 -> 2;
            case field_11039 -> 3;
            default          -> 0;
        };
    }

    /** Max floor-cover blocks that get a state ID. */
    private static final int MAX_INDEXED_BLOCKS = 8;

    /**
     * Get state ID for a floor-cover block (by sorted index) + facing.
     * Returns 0 if the block is not indexed or exceeds MAX_INDEXED_BLOCKS.
     * Encoded as blockIndex * 4 + (1 + directionIndex).
     */
    public static int getStateId(PicassoFurnitureBlock block, class_2350 facing) {
        int blockIdx = sortedFloorCovers().indexOf(block);
        if (blockIdx < 0 || blockIdx >= MAX_INDEXED_BLOCKS) return 0;
        // For example, the block at sorted index 2 facing West (index 3) gives 1 + 8 + 3 = 12. The
        // first block facing North gives 1, so 0 is left free to mean "no state".
        return 1 + blockIdx * 4 + directionIndex(facing);
    }

    /**
     * Get the block state for a state ID.
     * Returns null if the ID is invalid.
     */
    @Nullable
    public static class_2680 stateForId(int stateId) {
        // IDs start at 1, and 0 or any negative value means no indexed state.
        if (stateId < 1) return null;
        // Decoding 12 gives index (12 − 1) / 4 = 2 and remainder (12 − 1) % 4 = 3, so the block at
        // sorted index 2 facing West, the reverse of getStateId.
        int idx = (stateId - 1) / 4;
        // This bound uses the size of the sorted list, not MAX_INDEXED_BLOCKS.
        if (idx >= sortedFloorCovers().size()) return null;
        class_2350 dir = switch ((stateId - 1) % 4) {
            case 1 -> class_2350.field_11034;
            case 2 -> class_2350.field_11035;
            case 3 -> class_2350.field_11039;
            default -> class_2350.field_11043;
        };
        return sortedFloorCovers().get(idx).method_9564()
                .method_11657(PicassoFurnitureBlock.FACING, dir);
    }

    public static void registerBlock(ItemDefinition spec) {
        class_2960 id = class_2960.method_60655("picasso", spec.id);

        // Storage blocks get hardness 2.5 and all others 1.0.
        float hardness = spec.storageRows > 0 ? 2.5f : 1.0f;
        class_4970.class_2251 settings = class_4970.class_2251.method_9637()
                .method_9632(hardness)
                .method_9626(class_2498.field_11547)
                .method_22488()
                .method_42327()
                .method_26236((state, world, pos) -> false)
                .method_26243((state, world, pos) -> false)
                .method_26245((state, world, pos) -> false);

        // Choose block class based on furniture type and flags
        boolean needsSingleCell = spec.storageRows <= 0 && (spec.singleCell);
        PicassoFurnitureBlock block;
        // Order of choice: stackable comes first, then single-cell, then the base class. A spec
        // with storage rows never becomes stackable or single-cell.
        if (spec.stackable && spec.stackHeight > 0 && spec.storageRows <= 0) {
            block = new StackableFurnitureBlock(spec, settings);
        } else if (needsSingleCell) {
            // Bedrock blocks that mount on any face get their own block class
            block = spec.bedrock && spec.mountAnyFace
                    ? new BedrockFurnitureBlock(spec, settings)
                    : new SingleCellFurnitureBlock(spec, settings);
        } else {
            block = new PicassoFurnitureBlock(spec, settings);
        }

        // The block is registered under the same id that its item and block entity use below.
        class_2378.method_10230(class_7923.field_41175, id, block);

        // Track floor covers for state IDs
        if (spec.floorCover) {
            floorCoverBlocks.add(block);
        }

        // GeckoLib item for bedrock blocks, plain block item otherwise
        int maxStack = spec.maxStackSize > 0 ? spec.maxStackSize : 64;
        class_1792.class_1793 itemSettings = PicassoItems.applyDefinition(new class_1792.class_1793().method_7889(maxStack), spec);
        PicassoBlockItem item;
        if (spec.bedrock) {
            // If the spec gives no model name, the spec id is used as the GeckoLib model path.
            String modelName = spec.model != null ? spec.model : spec.id;
            class_2960 modelPath = class_2960.method_60655("picasso", modelName);
            item = new PicassoGeckoFurnitureItem(block, modelPath, itemSettings);
        } else {
            item = new PicassoBlockItem(block, itemSettings);
        }

        class_2378.method_10230(class_7923.field_41178, id, item);
        // The block-to-item pairing is recorded in this shared map, next to the registry entry.
        class_1792.field_8003.put(block, item);
        PicassoItemGroups.addDecorationItem(item);

        // Block entity for bedrock blocks and blocks with displays
        int displayCount = spec.blockDisplays == null ? 0 : spec.blockDisplays.length;
        // Storage specs are excluded here, because they get the storage entity below instead, so a
        // block gets at most one of the two types.
        if (spec.storageRows <= 0 && (spec.bedrock || displayCount > 0)) {
            class_2591<PicassoFurnitureBlockEntity> beType =
                    FabricBlockEntityTypeBuilder.create(
                            (pos, state) -> new PicassoFurnitureBlockEntity(block.entityType, pos, state, spec.name, displayCount),
                            block
                    ).build();
            class_2378.method_10230(class_7923.field_41181, id, beType);
            block.entityType = beType;
        }

        // Storage block entity for blocks with storage rows
        if (spec.storageRows > 0) {
            class_2591<StorageBlockEntity> storageType =
                    FabricBlockEntityTypeBuilder.create(
                            (pos, state) -> new StorageBlockEntity(block.storageEntityType, pos, state, spec.name, spec.storageRows),
                            block
                    ).build();
            class_2378.method_10230(class_7923.field_41181, id, storageType);
            block.storageEntityType = storageType;
        }
    }
}
