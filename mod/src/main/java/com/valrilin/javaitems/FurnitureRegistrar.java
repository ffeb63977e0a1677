/*
 * Registers furniture definitions as a block, its item and, when needed, a block entity type. It
 * also keeps a list of floor-cover blocks so that a floor-cover state can be packed into one
 * integer and rebuilt from it. registerFurniture appends to that list, and encodeState and
 * decodeState read the same id-sorted view of it. A value therefore means the same block only
 * while the same set of floor covers is registered.
 */
package com.valrilin.javaitems;

import com.valrilin.items.PicassoItemGroups;
import com.valrilin.items.PicassoItems;
import com.valrilin.items.ItemDefinition;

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

/**
 * Registers furniture blocks with their items and block entity types,
 * and encodes floor-cover block states as model data values.
 */
public final class FurnitureRegistrar {

    private FurnitureRegistrar() {}

    // ── Floor-cover block state registry ──────────────────────────────────────
    // Up to 8 floor covers * 4 facings + 1 (pristine) = 33 modelData values.

    private static final List<FurnitureBlock> floorCovers = new ArrayList<>();
    /**
     * Cache of floorCovers sorted by definition id. It is rebuilt whenever its size no longer
     * matches, which works because floorCovers is only ever appended to.
     */
    private static List<FurnitureBlock> sortedFloorCovers = List.of();

    private static final int MAX_FLOOR_COVERS = 8;

    /**
     * Sorting by id makes indices independent of registration order. Adding a cover whose id sorts
     * earlier shifts the index of every cover after it and changes their encoded values.
     */
    private static List<FurnitureBlock> getSortedFloorCovers() {
        if (sortedFloorCovers.size() != floorCovers.size()) {
            List<FurnitureBlock> sorted = new ArrayList<>(floorCovers);
            sorted.sort(Comparator.comparing(block -> block.getDefinition().id));
            sortedFloorCovers = sorted;
        }
        return sortedFloorCovers;
    }

    /**
     * field_11034, field_11035 and field_11039 map to 1, 2 and 3. Every other value, field_11043
     * included, maps to 0, which decodeState turns back into field_11043.
     */
    private static int facingIndex(class_2350 facing) {
        return switch (facing) {
            case field_11034 -> 1;
            case field_11035 -> 2;
            case field_11039 -> 3;
            default          -> 0;
        };
    }

    /** Encode a state as (0 = pristine, 1+ = floor cover + direction). */
    public static int encodeState(FurnitureBlock block, class_2350 facing) {
        // A block not in the floor-cover list gives -1, and a cover sorted at index 8 or later is
        // rejected too; both encode as pristine 0.
        int idx = getSortedFloorCovers().indexOf(block);
        if (idx < 0 || idx >= MAX_FLOOR_COVERS) return 0;
        // Each cover gets four values, shifted by 1 to keep 0 for pristine. The cover at sorted
        // index 2 with field_11035 gives 1 + 2*4 + 2 = 11, and the largest value is 1 + 7*4 + 3 =
        // 32.
        return 1 + idx * 4 + facingIndex(facing);
    }

    /** Decode modelData to a block state. Returns null for pristine or unknown. */
    @Nullable
    public static class_2680 decodeState(int modelData) {
        // Java division truncates toward zero, so modelData 0 also yields idx 0; the modelData < 1
        // test is what makes 0 and negatives return null. For 11: (11 - 1) / 4 = 2 and (11 - 1) %
        // 4 = 2, giving back index 2 with field_11035.
        int idx = (modelData - 1) / 4;
        if (modelData < 1 || idx >= getSortedFloorCovers().size()) return null;
        class_2350 facing = switch ((modelData - 1) % 4) {
            case 1  -> class_2350.field_11034;
            case 2  -> class_2350.field_11035;
            case 3  -> class_2350.field_11039;
            default -> class_2350.field_11043;
        };
        // The result is the state from method_9564 with only FurnitureBlock.FACING replaced by the
        // decoded value.
        return getSortedFloorCovers().get(idx).method_9564()
                .method_11657(FurnitureBlock.FACING, facing);
    }

    // ── Furniture block + item registration ───────────────────────────────────

    /** Register a furniture definition: block, item, and block entity type. */
    public static void registerFurniture(ItemDefinition definition) {
        class_2960 id = class_2960.method_60655("picasso", definition.id);

        float destroyTimeHardness = definition.storageRows > 0 ? 2.5f : 1.0f;
        class_4970.class_2251 properties = class_4970.class_2251.method_9637()
                .method_9632(destroyTimeHardness)
                .method_9626(class_2498.field_11547)
                .method_22488()
                .method_42327()
                .method_26236((state, world, pos) -> false)
                .method_26243((state, world, pos) -> false)
                .method_26245((state, world, pos) -> false);

        // Single-cell placement only applies to blocks without storage
        boolean singleCell = definition.storageRows <= 0 && definition.singleCell;

        FurnitureBlock block;
        // Stackable takes precedence over single-cell, so a stackable definition with positive
        // stackHeight and no storage becomes StackingItemBlock even if singleCell is set.
        // BedrockFurnitureBlock is chosen only when bedrock and mountAnyFace are both set.
        if (definition.stackable && definition.stackHeight > 0f && definition.storageRows <= 0) {
            block = new StackingItemBlock(definition, properties);
        } else if (singleCell) {
            if (definition.bedrock && definition.mountAnyFace) {
                block = new BedrockFurnitureBlock(definition, properties);
            } else {
                block = new PlacedItemBlock(definition, properties);
            }
        } else {
            block = new FurnitureBlock(definition, properties);
        }

        class_2378.method_10230(class_7923.field_41175, id, block);

        // Register in floor-cover registry if tagged
        if (definition.floorCover) {
            floorCovers.add(block);
        }

        // Register item
        class_1792.class_1793 itemSettings = PicassoItems.applyDefinition(
                new class_1792.class_1793().method_7889(definition.maxStackSize <= 0 ? 64 : definition.maxStackSize),
                definition
        );

        // A bedrock item takes its model id from definition.model, or from definition.id when
        // model is null.
        FurnitureBlockItem blockItem = definition.bedrock
                ? new PicassoGeckoFurnitureItem(block, class_2960.method_60655("picasso",
                        definition.model != null ? definition.model : definition.id), itemSettings)
                : new FurnitureBlockItem(block, itemSettings);
        class_2378.method_10230(class_7923.field_41178, id, blockItem);
        class_1792.field_8003.put(block, blockItem);
        PicassoItemGroups.addDecorationItem(blockItem);

        // Register a furniture block entity type for bedrock models or block displays
        int blockDisplayCount = definition.blockDisplays == null ? 0 : definition.blockDisplays.length;
        // The two block entity branches exclude each other by storageRows, so at most one type is
        // registered under this id. A definition with no storage, no bedrock model and no block
        // displays gets none.
        if (definition.storageRows <= 0 && (definition.bedrock || blockDisplayCount > 0)) {
            // The factory reads block.furnitureEntityType when an entity is created, not when the
            // lambda is built. The field is assigned just below, so it must be set before any
            // entity of this block is made.
            class_2591<PicassoFurnitureBlockEntity> entityType = FabricBlockEntityTypeBuilder
                    .create((pos, state) -> new PicassoFurnitureBlockEntity(
                            block.furnitureEntityType, pos, state,
                            definition.name, blockDisplayCount
                    ), block)
                    .build();
            class_2378.method_10230(class_7923.field_41181, id, entityType);
            block.furnitureEntityType = entityType;
        }

        // Register storage block entity type
        if (definition.storageRows > 0) {
            // Same deferred read, here of block.storageEntityType, with storageRows passed to each
            // entity.
            class_2591<StorageBlockEntity> storageEntityType = FabricBlockEntityTypeBuilder
                    .create((pos, state) -> new StorageBlockEntity(
                            block.storageEntityType, pos, state,
                            definition.name, definition.storageRows
                    ), block)
                    .build();
            class_2378.method_10230(class_7923.field_41181, id, storageEntityType);
            block.storageEntityType = storageEntityType;
        }
    }
}
