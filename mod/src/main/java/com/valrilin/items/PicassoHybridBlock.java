/*
 * Polymer block type whose server-side state is always whatever
 * HybridRegistrySync.mapToServerState returns for the actual state, while the block keeps its
 * model.
 */
package com.valrilin.items;

import eu.pb4.polymer.core.api.block.PolymerBlock;
import eu.pb4.polymer.core.api.utils.PolymerClientDecoded;
import eu.pb4.polymer.core.api.utils.PolymerKeepModel;

import net.minecraft.class_2680;
import net.minecraft.class_2960;

public interface PicassoHybridBlock extends PolymerBlock, PolymerClientDecoded, PolymerKeepModel {
    default class_2680 getPolymerBlockState(class_2680 state) {
        return HybridRegistrySync.mapToServerState(state);
    }

    /** True for a block that spans several blocks (HybridBedBlock overrides it). */
    default boolean isMultiBlock() {
        return false;
    }

    /** The block's model id, or null (HybridBedBlock overrides it). */
    default class_2960 getResourceId() {
        return null;
    }
}
