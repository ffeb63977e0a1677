/*
 * Declares one accessor that returns the class_1799 held by whatever implements it.
 */
package com.valrilin.items;

import net.minecraft.class_1799;

/**
 * Duck interface that exposes the item stack held by the implementing object.
 */
public interface StackAccessor {
    class_1799 picasso$getStack();
}
