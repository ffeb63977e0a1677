/*
 * Item whose display name is one fixed literal text built once in the constructor; method_7864
 * returns that same object for every stack and ignores the stack's data.
 */
package com.valrilin.items;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/** Item cujo nome é um texto literal fixo. */
public class TextItem extends class_1792 {
    private final class_2561 displayName;

    public TextItem(String nameWithHexColor, class_1792.class_1793 settings) {
        super(settings);
        this.displayName = class_2561.method_43470(nameWithHexColor);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return displayName;
    }
}
