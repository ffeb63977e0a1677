/*
 * Item with a constant display name whose use depends on the shield flag given at construction.
 * With the flag, use starts held use through method_6019 and returns success with the held stack,
 * while the duration and use-action overrides return 72000 and class_1839.field_8949. Without it
 * every override defers to the parent class.
 */
package com.valrilin.javaitems;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class ShieldItem extends class_1792 {

    private final class_2561 displayName;
    private final boolean shield;

    public ShieldItem(String name, boolean shield, class_1792.class_1793 settings) {
        super(settings);
        this.displayName = class_2561.method_43470(name);
        this.shield = shield;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return displayName;
    }

    /**
     * Shield-like items use the vanilla blocking use action. Other items stay unchanged.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (shield) {
            player.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return super.method_7836(world, player, hand);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // The flag never changes after construction, so an instance always answers the same way.
        return shield ? 72000 : super.method_7881(stack, user);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return shield ? class_1839.field_8949 : super.method_7853(stack);
    }
}
