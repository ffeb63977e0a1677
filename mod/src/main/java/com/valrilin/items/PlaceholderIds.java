/*
 * Holds one shared identifier, picasso:placeholder, in a class that cannot be instantiated.
 */
package com.valrilin.items;

import net.minecraft.class_2960;

public final class PlaceholderIds {
    public static final class_2960 PLACEHOLDER = class_2960.method_60655("picasso", "placeholder");

    private PlaceholderIds() {}
}
