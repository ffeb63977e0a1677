/*
 * Answers permission checks for command sources. It calls the Fabric Permissions API's static
 * check method, found once by reflection, and falls back to the source's operator level when that
 * API is absent or its call fails.
 */
package com.valrilin.items;

import java.lang.reflect.Method;

import net.minecraft.class_2168;
import net.minecraft.class_2172;

/**
 * Returns whether a command source has a permission. Uses the Fabric Permissions
 * API through reflection when it is installed, otherwise the operator level.
 */
public final class PermissionChecker {
    /**
     * Resolved once when the class is initialised. It is null when the permissions API class or
     * method cannot be found, and every check then uses the operator level.
     */
    private static final Method permissionCheckMethod = lookupCheckMethod();

    private PermissionChecker() {
    }

    private static Method lookupCheckMethod() {
        try {
            Class<?> permissionsApi = Class.forName("me.lucko.fabric.api.permissions.v0.Permissions");
            // The lookup requires the exact signature (class_2172, String, int). Any mismatch also
            // leaves the field null.
            return permissionsApi.getMethod("check", class_2172.class, String.class, int.class);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return null;
        }
    }

    public static boolean hasPermission(class_2168 source, String permission, int operatorLevel) {
        if (permissionCheckMethod != null) {
            try {
                // The method is static, so the receiver is null. The boxed result is unboxed to
                // the caller's boolean.
                return (boolean) permissionCheckMethod.invoke(null, source, permission, operatorLevel);
            } catch (ReflectiveOperationException | RuntimeException exception) {
                // A failed reflective call is logged and then falls through to the operator-level
                // check, so the caller always gets an answer.
                PicassoItems.LOGGER.warn("Permission check for {} failed, using op level {}", permission, operatorLevel, exception);
            }
        }
        return source.method_9259(operatorLevel);
    }
}
