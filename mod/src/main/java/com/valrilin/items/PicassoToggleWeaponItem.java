/*
 * PicassoGeckoWeaponItem variant that keeps one extra boolean, read through getExtraFlag, while
 * fixing every other superclass argument except the names, description, inventory visibility and
 * visible identifiers.
 */
package com.valrilin.items;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/** GeckoWeaponItem with an extra boolean flag. */
public class PicassoToggleWeaponItem extends PicassoGeckoWeaponItem {
    private final boolean extraFlag;

    public PicassoToggleWeaponItem(class_2960 modelId, String englishName,
            @Nullable String description, boolean appearsInInventory,
            List<String> visibleIdentifiers,
            class_1792.class_1793 settings) {
        // The shorter constructor defaults extraFlag to false.
        this(modelId, englishName, description, appearsInInventory, visibleIdentifiers, false, settings);
    }

    public boolean getExtraFlag() { return extraFlag; }

    public PicassoToggleWeaponItem(class_2960 modelId, String englishName,
            @Nullable String description, boolean appearsInInventory,
            List<String> visibleIdentifiers, boolean extraFlag,
            class_1792.class_1793 settings) {
        // Same fixed arguments as PicassoDecorationItem passes, except that visibleIdentifiers is
        // forwarded instead of an empty list.
        super(modelId, englishName, description, null, 100, 6, null, null, null, null,
            visibleIdentifiers, false,
            null, null, null, 0,
            false, null,
            0.0F, 0.0F, 0.0F,
            false, 0,
            false, appearsInInventory, false,
            false, null,
            false, 0.0f,
            0f, 0f,
            0f, 0f, 0f,
            0f, 0f, 0f,
            settings);
        // Set once here and never changed afterwards.
        this.extraFlag = extraFlag;
    }
}
