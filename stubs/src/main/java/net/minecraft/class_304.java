// Stand-in for Minecraft (client.option.KeyBinding): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A key binding: its id, bound key and category, whether its key is held and how many presses wait to be read. */
public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final class_3675.class_306 boundKey;
    private final String category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.boundKey = type.method_1447(code);
        this.category = category;
        ALL.add(this);
    }

    /** isPressed: the key is held */
    public boolean method_1434() {
        return pressed;
    }

    /** wasPressed: consumes one waiting press */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** setPressed */
    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    /** getTranslationKey */
    public String method_1431() {
        return translationKey;
    }

    /** getCategory */
    public String method_1423() {
        return category;
    }

    public class_3675.class_306 boundKey() {
        return boundKey;
    }

    /** onKeyPressed: one press for every binding on that key (what the game does on a key-down event) */
    public static void method_1420(class_3675.class_306 key) {
        for (class_304 binding : ALL) {
            if (binding.boundKey.equals(key)) {
                binding.timesPressed++;
            }
        }
    }

    /** setKeyPressed: the key goes down or up for every binding on it */
    public static void method_1416(class_3675.class_306 key, boolean pressed) {
        for (class_304 binding : ALL) {
            if (binding.boundKey.equals(key)) {
                binding.method_23481(pressed);
            }
        }
    }
}
