/*
 * Renders the seat entity as nothing: both overrides forward the SeatEntity to methods that draw
 * nothing or return a fixed missing-texture id.
 */
package com.valrilin.javaitems;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Renderer for the invisible seat entity; it draws nothing.
 *
 * @see SeatEntity
 */
public class SeatRenderer extends class_897<SeatEntity> {

    public SeatRenderer(class_5617.class_5618 ctx) {
        super(ctx);
    }

    public void renderSeat(SeatEntity seat, float yaw, float tickDelta, class_4587 pose, class_4597 vc, int light) {
        // nothing
    }

    /** Placeholder — the seat entity has no texture. */
    public class_2960 getSeatTexture(SeatEntity seat) {
        return class_2960.method_60655("minecraft", "textures/misc/missingno.png");
    }

    @Override
    public class_2960 method_3931(SeatEntity seat) {
        return getSeatTexture(seat);
    }

    @Override
    public void method_3936(SeatEntity seat, float yaw, float tickDelta, class_4587 pose, class_4597 vc, int light) {
        renderSeat(seat, yaw, tickDelta, pose, vc, light);
    }
}
