/*
 * Plain item with a fixed display name built from a string, carrying the PicassoHybridItem marker
 * so it is synced as a server entry.
 */
package com.valrilin.items;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

public class NamedPicassoItem extends class_1792 implements PicassoHybridItem {
    private final class_2561 displayName;

    public NamedPicassoItem(String displayName, class_1792.class_1793 settings) {
        super(settings);
        this.displayName = class_2561.method_43470(displayName);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Every stack returns the same literal name, whatever data the stack holds.
        return this.displayName;
    }
}
