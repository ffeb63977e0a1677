/*
 * The nine ring slots and the centre of the Infinity Gauntlet wheel: colour, short label, title and
 * description of each, and which slot a wheel item is set to. A wheel item is any stack whose
 * custom data holds the int "picasso_wheel" (its chosen slot, 9 = none), e.g.
 * /give @s picasso:manopla[custom_data={picasso_wheel:9}].
 */
package com.valrilin.items;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class WheelSlots {

    public static final String WHEEL_KEY = "picasso_wheel";
    /** Index of the centre disc ("Nenhuma"). */
    public static final int NONE = 9;

    private static final int[] COLORS = {
            0x3D7BFF, 0xFFD23F, 0xE8283B, 0x9B3BE8, 0x2ECC71, 0xFF8C1A, 0xF5C542, 0xF2F2F2, 0x4FE3E3, 0xAAAAAA
    };
    private static final String[] LABELS = {
            "Espaço", "Mente", "Realidade", "Poder", "Tempo", "Alma", "Todas", "Estalo", "Escudo", "Nenhuma"
    };
    private static final String[] TITLES = {
            "Joia do Espaço", "Joia da Mente", "Joia da Realidade", "Joia do Poder", "Joia do Tempo",
            "Joia da Alma", "Todas as Joias", "Estalo", "Escudo", "Nenhuma joia"
    };
    private static final String[] DESCRIPTIONS = {
            "A manopla brilha em azul.", "A manopla brilha em amarelo.", "A manopla brilha em vermelho.",
            "A manopla brilha em roxo.", "A manopla brilha em verde.", "A manopla brilha em laranja.",
            "Todas as joias acesas.", "O estalo da manopla.", "Um brilho protetor.", "A manopla fica apagada."
    };

    private WheelSlots() {
    }

    public static boolean isWheelItem(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        return !stack.method_7960() && data != null && data.method_57450(WHEEL_KEY);
    }

    /** The slot the wheel item is set to (0-8), or 9 for none. */
    public static int wheelIndexOf(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        int index = data == null ? NONE : data.method_57461().method_10550(WHEEL_KEY);
        return index < 0 || index > NONE ? NONE : index;
    }

    /** Sets the slot on the wheel item, keeping its other custom data. */
    public static void setWheelIndex(class_1799 stack, int slot) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        class_2487 nbt = data == null ? new class_2487() : data.method_57461();
        nbt.method_10569(WHEEL_KEY, slot);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    public static int colorOf(int slot) {
        return COLORS[slot];
    }

    public static String labelOf(int slot) {
        return LABELS[slot];
    }

    public static String titleOf(int slot) {
        return TITLES[slot];
    }

    public static String descriptionOf(int slot) {
        return DESCRIPTIONS[slot];
    }
}
