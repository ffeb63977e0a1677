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

public interface PicassoHybridBlock extends PolymerBlock, PolymerClientDecoded, PolymerKeepModel {
    default class_2680 getPolymerBlockState(class_2680 state) {
        return HybridRegistrySync.mapToServerState(state);
    }
}
