/*
 * Registers the effect entity type under picasso:effect in the static initializer, with a 0.5 by
 * 0.5 size, 64 passed to method_27299, 1 passed to method_27300, and an extra method_5904 call
 * that the decoration type does not make.
 */
package com.valrilin.items;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class EffectEntities {

    public static final class_1299<PicassoEffectEntity> EFFECT_ENTITY_TYPE =
            class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("picasso", "effect"),
                    class_1299.class_1300.method_5903(PicassoEffectEntity::new, class_1311.field_17715)
                            .method_17687(0.5F, 0.5F)
                            .method_27299(64)
                            .method_27300(1)
                            .method_5904()
                            .method_5905("effect")
            );

    private EffectEntities() {}

    /**
     * This method has no body; calling it only forces the class to load, which runs the static
     * registration above exactly once.
     */
    public static void register() {
    }

}
