/*
 * Registers the decoration entity type under picasso:decoration in the static initializer,
 * building it from PicassoDecorationEntity::new with a 0.8 by 0.8 size, 64 passed to method_27299
 * and 10 to method_27300.
 */
package com.valrilin.items;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class DecorationEntities {

    public static final class_1299<PicassoDecorationEntity> DECORATION_ENTITY_TYPE =
            class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("picasso", "decoration"),
                    class_1299.class_1300.method_5903(PicassoDecorationEntity::new, class_1311.field_17715)
                            .method_17687(0.8F, 0.8F)
                            .method_27299(64)
                            .method_27300(10)
                            .method_5905("decoration")
            );

    private DecorationEntities() {}

    /**
     * This method has no body; calling it only forces the class to load, which runs the static
     * registration above exactly once.
     */
    public static void register() {
    }

}
