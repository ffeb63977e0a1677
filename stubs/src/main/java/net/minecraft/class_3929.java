// Stand-in for Minecraft (client.gui.screen.ingame.HandledScreens): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The screen provider bound to each menu type. */
public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new LinkedHashMap<>();

    protected class_3929() {}
    @FunctionalInterface
    public interface class_3930<T, U> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
    /** register; a second provider for the same type is refused, as the game does */
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3929.class_3930<M, U> provider) {
        if (PROVIDERS.putIfAbsent(type, provider) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    /** Host side: every binding, in registration order. */
    public static Map<class_3917<?>, class_3930<?, ?>> providers() {
        return Collections.unmodifiableMap(PROVIDERS);
    }
}
