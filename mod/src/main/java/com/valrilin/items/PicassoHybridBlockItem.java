/*
 * Block item that carries the PicassoHybridItem marker, so
 * HybridRegistrySync.registerServerEntries marks it as a server entry when its id is in the
 * picasso namespace.
 */
package com.valrilin.items;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;

public class PicassoHybridBlockItem extends class_1747 implements PicassoHybridItem {
    public PicassoHybridBlockItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }
}
