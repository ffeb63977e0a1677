/*
 * The one licence flag of the client. It starts false and only HandshakeVerifier sets it, from
 * the server's signed reply; the gated renderers and models read it. Listeners run each time the
 * value changes, on the thread that changed it.
 */
package com.valrilin.items;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeatureFlags {
    private static volatile boolean enabled;
    private static final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isLicensed() {
        return enabled;
    }

    public static boolean isAuthorized() {
        return enabled;
    }

    public static boolean renderBlockModels() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        if (enabled == value) {
            return;
        }
        enabled = value;
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public static void addListener(Runnable listener) {
        listeners.add(listener);
    }
}
