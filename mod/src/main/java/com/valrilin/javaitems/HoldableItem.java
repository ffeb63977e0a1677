/*
 * Item with a fixed display name. When holdable is set, a right click starts use in the given
 * hand, and the item reports a use time of 72000 and action field_8949. When holdable is false,
 * all three methods defer to class_1792.
 */
package com.valrilin.javaitems;

import com.valrilin.items.PicassoHybridItem;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * Generic right-clickable item. If it's a shield it is held up while in use.
 */
public class HoldableItem extends class_1792 implements PicassoHybridItem {
    private final class_2561 displayName;
    /**
     * Set from definition.shield by FurnitureItemRegistry.registerShieldItem.
     */
    private final boolean holdable;

    public HoldableItem(String name, boolean holdable, class_1792.class_1793 settings) {
        super(settings);
        this.displayName = class_2561.method_43470(name);
        this.holdable = holdable;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return displayName;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The stack is returned unchanged, wrapped by class_1271.method_22428.
        if (holdable) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return super.method_7836(world, user, hand);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return holdable ? 72000 : super.method_7881(stack, user);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return holdable ? class_1839.field_8949 : super.method_7853(stack);
    }
}
