/*
 * Registers each furniture definition as a block, a block item and at most one block entity type,
 * all under the same picasso id, and collects floor-cover blocks in a list. encodeState and
 * decodeState both index that list sorted by definition id, packing a block and its facing into
 * one small int and back. Packed values therefore hold only while the same floor covers are
 * registered, since a new one can shift indices.
 */
package com.valrilin.javaitems;

import com.valrilin.items.PicassoItemGroups;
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
 * Registers furniture blocks and their block entities and keeps the list of
 * floor-cover furniture.
 *
 * <p>Floor-cover furniture and its horizontal facing are packed into a single
 * int and decoded back to a block state.</p>
 */
public final class FurnitureRegistry {
    private FurnitureRegistry() {}

    /**
     * Only ever appended to by register, which is why getSortedFurnitures can detect change by
     * size alone.
     */
    private static final List<FurnitureBlock> floorCoverFurnitures = new ArrayList<>();
    private static List<FurnitureBlock> sortedFurnitures = List.of();

    /** Floor-cover furniture sorted by id, rebuilt when the list has grown.
     *  Indices give each block's position in the packed state. */
    private static List<FurnitureBlock> getSortedFurnitures() {
        // A size mismatch means register added blocks since the last sort, so the whole copy is
        // rebuilt.
        if (sortedFurnitures.size() != floorCoverFurnitures.size()) {
            List<FurnitureBlock> s = new ArrayList<>(floorCoverFurnitures);
            s.sort(Comparator.comparing(b -> b.getDefinition().id));
            sortedFurnitures = s;
        }
        return sortedFurnitures;
    }

    /**
     * Slot within each group of four: NORTH and any non-horizontal direction give 0, EAST 1, SOUTH
     * 2, WEST 3, the same order decodeState reads back.
     */
    private static int facingIndex(class_2350 d) {
        return switch (d) {
            case field_11034 -> 1;
            case field_11035 -> 2;
            case field_11039 -> 3;
            default -> 0;
        };
    }

    /** Packs (furniture, facing) into an int, or 0 if unknown/overflow. */
    public static int encodeState(FurnitureBlock b, class_2350 facing) {
        int i = getSortedFurnitures().indexOf(b);
        // 0 means nothing, so blocks never registered as floor cover (index -1) and indices at or
        // past MAX_POSITIONS both return it.
        if (i < 0 || i >= MAX_POSITIONS) return 0;
        // Each block owns four consecutive values after 0: index 1 facing SOUTH gives 1 + 4 + 2 =
        // 7, and the largest, index 7 facing WEST, is 32.
        return 1 + i * 4 + facingIndex(facing);
    }

    /** Unpacks a packed int back to FurnitureBlock[FACING], or null. */
    @Nullable
    public static class_2680 decodeState(int modelData) {
        // Reverses encodeState: 7 gives block (7 - 1) / 4 = 1 and facing (7 - 1) % 4 = 2, SOUTH.
        int bi = (modelData - 1) / 4;
        // Integer division truncates toward zero, so 0 would also give index 0; the modelData < 1
        // test rejects it, and indices past the list give null too.
        if (modelData < 1 || bi >= getSortedFurnitures().size()) return null;
        class_2350 f = switch ((modelData - 1) % 4) {
            case 1 -> class_2350.field_11034;
            case 2 -> class_2350.field_11035;
            case 3 -> class_2350.field_11039;
            default -> class_2350.field_11043;
        };
        return getSortedFurnitures().get(bi).method_9564().method_11657(FurnitureBlock.FACING, f);
    }

    /** Max furniture entries the packed state can represent; any further
     *  furniture encodes as 0. */
    private static final int MAX_POSITIONS = 8;

    /** Registers one furniture block and its block item, plus a block entity when it
     *  has a GeckoLib model, display slots or storage. */
    public static void register(ItemDefinition def) {
        class_2960 id = class_2960.method_60655("picasso", def.id);
        float hardness = def.storageRows > 0 ? 2.5f : 1.0f;
        class_4970.class_2251 props = class_4970.class_2251.method_9637().method_9632(hardness)
            .method_9626(class_2498.field_11547).method_22488().method_42327()
            .method_26236((s, w, p) -> false).method_26243((s, w, p) -> false)
            .method_26245((s, w, p) -> false);
        boolean single = def.storageRows <= 0 && def.singleCell;
        // Storage furniture always gets the plain FurnitureBlock; otherwise a positive stack
        // height with stackable wins over singleCell.
        FurnitureBlock block = def.stackable && def.stackHeight > 0f && def.storageRows <= 0 ? new StackingItemBlock(def, props)
            : single ? new PlacedItemBlock(def, props)
            : new FurnitureBlock(def, props);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // Added after the block exists; the next encode or decode re-sorts with it included.
        if (def.floorCover) floorCoverFurnitures.add(block);
        // Stack size defaults to 64 when none is set.
        class_1792.class_1793 itemProps = new class_1792.class_1793()
            .method_7889(def.maxStackSize <= 0 ? 64 : def.maxStackSize);
        // Bedrock furniture gets an item that renders its GeckoLib model.
        FurnitureItem item = def.bedrock
            ? new PicassoGeckoFurnitureItem(block, class_2960.method_60655("picasso", def.model != null ? def.model : def.id), itemProps)
            : new FurnitureItem(block, itemProps);
        class_2378.method_10230(class_7923.field_41178, id, item);
        class_1792.field_8003.put(block, item);
        PicassoItemGroups.addDecorationItem(item);

        // The block entity also carries the display-slot count.
        int slots = def.blockDisplays == null ? 0 : def.blockDisplays.length;
        // The two branches exclude each other: storage definitions get only a storage type, others
        // get a furniture type only when bedrock or with display slots, else none.
        if (def.storageRows <= 0 && (def.bedrock || slots > 0)) {
            // The factory reads block.furnitureEntityType when an entity is created, not now; it
            // is assigned just below, so entities created after registration receive the
            // registered type.
            class_2591<PicassoFurnitureBlockEntity> beType = FabricBlockEntityTypeBuilder
                .create((pos, st) -> new PicassoFurnitureBlockEntity(block.furnitureEntityType, pos, st, def.name, slots), block).build();
            class_2378.method_10230(class_7923.field_41181, id, beType);
            block.furnitureEntityType = beType;
        }
        if (def.storageRows > 0) {
            class_2591<StorageBlockEntity> beType = FabricBlockEntityTypeBuilder
                .create((pos, st) -> new StorageBlockEntity(block.storageEntityType, pos, st, def.name, def.storageRows), block).build();
            class_2378.method_10230(class_7923.field_41181, id, beType);
            // Assigned after registration for the same reason; each entity gets the definition
            // name as title and storageRows as its row count.
            block.storageEntityType = beType;
        }
    }
}
