/*
 * Draws the storage menu from the generic chest texture at the handler's row count and greys out
 * grid cells past its slot count.
 */
package com.valrilin.javaitems;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/** Client-only chest GUI reusing the vanilla generic-54 texture. */
public class StorageScreen extends class_465<StorageScreenHandler> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/gui/container/generic_54.png");
    private static final int SLOT_COLOR = 0xFFC6C6C6;

    private final int rows;
    private final int size;

    public StorageScreen(StorageScreenHandler handler, class_1661 inv, class_2561 title) {
        super(handler, inv, title);
        this.rows = handler.getRows();
        this.size = handler.getSize();
        // Height grows 18 per row: 3 rows give 168, and the player-inventory label sits 94 above
        // the bottom, at 74.
        this.field_2779 = 114 + rows * 18;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        this.method_2380(ctx, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        int left = (this.field_22789 - this.field_2792) / 2;
        int top = (this.field_22790 - this.field_2779) / 2;
        ctx.method_25302(TEXTURE, left, top, 0, 0, this.field_2792, rows * 18 + 17);
        // Takes the player-inventory band from v 126 and places it right under the drawn rows, so
        // any row count joins up.
        ctx.method_25302(TEXTURE, left, top + rows * 18 + 17, 0, 126, this.field_2792, 96);
        // Fill the cells beyond the container's size so they read as no slot.
        for (int i = size; i < rows * 9; i++) {
            // Cell i sits in column i % 9, row i / 9; with size 10 and 2 rows, cells 10 to 17 are
            // filled.
            int x = left + 7 + (i % 9) * 18, y = top + 17 + (i / 9) * 18;
            ctx.method_25294(x, y, x + 18, y + 18, SLOT_COLOR);
        }
    }
}
