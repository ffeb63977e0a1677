/*
 * Registers the seat entity type under the id picasso:seat when this class is first initialised,
 * with SeatEntity's constructor as its factory; placeSeat reads seatType to create seats.
 */
package com.valrilin.javaitems;

import net.minecraft.class_1299;
import net.minecraft.class_2960;

/**
 * Entity-type registration for the seat entity.
 */
public final class ModEntities2 {

    private ModEntities2() {}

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

    /**
     * Registration happens once however often this is called, because the static initialiser runs
     * only once.
     */
    public static void register() {
        // No-op — calling this triggers class initialization, which registers
        // the entity type.
    }
}
