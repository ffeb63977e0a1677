/*
 * Registers the decoration entity type as "picasso:java_decoration" in a static initializer, with
 * DecorationEntity::new as factory and a 0.8 by 0.8 size.
 * Registers the seat entity type under the id picasso:seat when this class is first initialised,
 * with SeatEntity's constructor as its factory; placeSeat reads seatType to create seats.
 */
package com.valrilin.javaitems;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** 注册 mod 专属实体类型。 */
public final class ModEntities {

    private ModEntities() {}

    /**
     * Must be initialised before DecorationEntity.create runs, since create builds entities from
     * this field.
     */
    public static final class_1299<DecorationEntity> entityType = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("picasso", "java_decoration"),
            class_1299.class_1300.method_5903(DecorationEntity::new, class_1311.field_17715)
            .method_17687(0.8f, 0.8f)
            .method_27299(64)
            .method_27300(10)
            .method_5905("java_decoration")
    );

    /**
     * Entity-type registration for the seat entity.
     */
    public static final class_1299<SeatEntity> seatType =
        net.minecraft.class_2378.method_10230(net.minecraft.class_7923.field_41177,
            class_2960.method_60655("picasso", "seat"),
            net.minecraft.class_1299.class_1300.method_5903(
                    SeatEntity::new, net.minecraft.class_1311.field_17715)
                .method_17687(0.01f, 0.01f)
                .method_27299(8)
                .method_27300(5)
                .method_5904()
                .method_5901()
                .method_5905("seat"));

    /** 调用即触发类加载，从而注册实体类型。 */
    public static void init() {
        // no-op
    }

    /**
     * Registration happens once however often this is called, because the static initialiser runs
     * only once.
     */
    public static void register() {
        // No-op — calling this triggers class initialization, which registers
        // the entity type.
    }
}
