/*
 * Polymer item type that represents every stack, for any player or none, as
 * HybridRegistrySync.placeholderItem. Its custom model data comes from
 * HybridRegistrySync.getModelValue(), so neither value depends on the stack.
 */
package com.valrilin.items;

import eu.pb4.polymer.core.api.item.PolymerItem;
import eu.pb4.polymer.core.api.utils.PolymerKeepModel;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public interface PicassoHybridItem extends PolymerItem, PolymerKeepModel {
    default class_1792 getPolymerItem(class_1799 stack, @Nullable class_3222 player) {
        return HybridRegistrySync.placeholderItem;
    }

    default int getPolymerCustomModelData(class_1799 stack, @Nullable class_3222 player) {
        return HybridRegistrySync.getModelValue();
    }
}
