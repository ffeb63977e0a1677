/*
 * Registers items that either act as shields or, with the flag off, as plain items that carry a
 * fixed display name. In shield mode, use starts at once and lasts a long time, and a stack with
 * one durability point or less left can't be raised. That stack falls through to the parent's use.
 * Repair is allowed only with an ingredient from one item tag, and only for shields.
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
import net.minecraft.class_3489;

/**
 * Custom shield item class for picasso: shield items.
 * Items with `shield: false` behave as generic items.
 */
public class PicassoShieldItem extends class_1792 {
    private final class_2561 displayName;
    private final boolean shield;

    public PicassoShieldItem(String name, boolean shield, class_1792.class_1793 settings) {
        super(settings);
        this.displayName = class_2561.method_43470(name);
        this.shield = shield;
    }

    public boolean isShield() {
        return shield;
    }

    // True when a damageable stack has at most one durability point left.
    private static boolean isNearlyBroken(class_1799 stack) {
        if (!stack.method_7963()) return false;
        int max = stack.method_7936();
        // For example, with max 336, damage 335 or more counts as nearly broken. A non-damageable
        // stack, or a max of 0, never does.
        return max > 0 && stack.method_7919() >= max - 1;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return displayName;
    }

    /**
     * Non-shield items never accept a repair ingredient, whatever tag it has.
     */
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return shield && ingredient.method_31573(class_3489.field_15537);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Using a nearly broken shield doesn't raise it. It goes to the parent's use instead, and
        // the use action below also drops back to the parent's for that stack.
        if (shield && !isNearlyBroken(stack)) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return super.method_7836(world, user, hand);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // Shields report a use time of 72000 ticks. Other items use the parent's value.
        return shield ? 72000 : super.method_7881(stack, user);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return shield && !isNearlyBroken(stack) ? class_1839.field_8949 : super.method_7853(stack);
    }
}
