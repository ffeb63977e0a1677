/*
 * Wraps the whole of class_970.method_4169 so that any Throwable it throws, Errors included, is
 * caught and logged instead of propagating. The static flag is shared by every renderer instance
 * and is never reset, so across the whole run only the first failure reaches the error log.
 */
package com.valrilin.items.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.valrilin.items.PicassoItems;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Swallows exceptions thrown while rendering an armor piece so a single broken
 * piece does not crash the game. A failing piece is skipped for that frame only
 * and is tried again on the next one. The first failure is logged as an error,
 * later ones only at debug level.
 */
@Mixin(class_970.class)
public abstract class ArmorRenderSafetyMixin<T extends class_1309, M extends class_572<T>, A extends class_572<T>> {

    /** Once a render error has been logged, don't log the next ones unless debugging. */
    private static boolean picassoSafety$loggedOnce = false;

    /**
     * WrapMethod surrounds the entire target body, so a failure anywhere inside it, not just at
     * one call site, ends in the catch below; all parameters are forwarded unchanged.
     */
    @WrapMethod(method = "method_4169")
    private void picasso$safeRenderArmor(class_4587 stack, class_4597 buffer, T entity,
                                         class_1304 slot, int light, A armorModel, Operation<Void> original) {
        try {
            original.call(stack, buffer, entity, slot, light, armorModel);
        } catch (Throwable error) {
            if (!picassoSafety$loggedOnce) {
                picassoSafety$loggedOnce = true;
                PicassoItems.LOGGER.error(
                    "Failed to render armor piece in slot {} - skipping it for this frame "
                        + "instead of crashing (further occurrences are logged at DEBUG)",
                    slot, error);
            } else {
                PicassoItems.LOGGER.debug("Failed to render armor piece in slot {}", slot, error);
            }
        }
    }
}
