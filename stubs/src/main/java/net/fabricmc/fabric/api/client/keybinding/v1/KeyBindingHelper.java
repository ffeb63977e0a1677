// Stand-in for Fabric API (KeyBindingHelper): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/** The registered key bindings, by id; a second binding with an id already taken is refused. */
public class KeyBindingHelper {
    private static final Map<String, class_304> BINDINGS = new LinkedHashMap<>();

    protected KeyBindingHelper() {}

    public static class_3675.class_306 getBoundKeyOf(class_304 binding) {
        return binding.boundKey();
    }

    public static class_304 registerKeyBinding(class_304 binding) {
        if (BINDINGS.putIfAbsent(binding.method_1431(), binding) != null) {
            throw new IllegalArgumentException("Attempted to register two key bindings with equal ID: "
                    + binding.method_1431() + "!");
        }
        return binding;
    }

    /** Host side: the binding registered under that id, or null. */
    public static class_304 get(String id) {
        return BINDINGS.get(id);
    }
}
