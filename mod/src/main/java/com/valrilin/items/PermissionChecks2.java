/*
 * Checks a permission node for a command source through an optional permissions API reached by
 * reflection. When that API is missing or its call fails, the check falls back to the source's
 * operator level.
 */
package com.valrilin.items;

import java.lang.reflect.Method;

import net.minecraft.class_2168;
import net.minecraft.class_2172;

public final class PermissionChecks2 {
    /**
     * Resolved once when the class loads. It is null when the API class or its check method is
     * absent, and every call then uses the fallback.
     */
    private static final Method CHECK_METHOD = lookupCheckMethod();

    private PermissionChecks2() {
    }

    private static Method lookupCheckMethod() {
        try {
            Class<?> apiClass = Class.forName("me.lucko.fabric.api.permissions.v0.Permissions");
            return apiClass.getMethod("check", class_2172.class, String.class, int.class);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return null;
        }
    }

    public static boolean hasPermission(class_2168 executor, String permission, int fallbackOpLevel) {
        if (CHECK_METHOD != null) {
            try {
                // A static method, so invoke takes null as the receiver; the fallback level is
                // passed on as the API's default.
                return (Boolean) CHECK_METHOD.invoke(null, executor, permission, fallbackOpLevel);
            } catch (ReflectiveOperationException | RuntimeException e) {
                PicassoItems.LOGGER.warn("Permission check for {} failed, using op level {}", permission, fallbackOpLevel, e);
            }
        }

        // Also reached after a failed reflective call, which is logged with the node and the level
        // used.
        return executor.method_9259(fallbackOpLevel);
    }
}
