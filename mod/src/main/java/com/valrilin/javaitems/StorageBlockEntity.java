/*
 * Chest-style block entity whose capacity is fixed at construction to rows of nine, clamped to one
 * to six rows; it opens a generic container menu of matching height and saves its item list
 * through the class_1262 inventory helpers.
 */
package com.valrilin.javaitems;

import net.minecraft.class_1262;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_3917;
import net.minecraft.class_7225;

/** Chest-like inventory block entity with 1..6 rows. */
public class StorageBlockEntity extends class_2621 {
    private final class_2561 title;
    private final int rows;
    private class_2371<class_1799> items;

    public StorageBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state, String title, int rows) {
        super(type, pos, state);
        this.title = class_2561.method_43470(title);
        // The clamp keeps the menu switch meaningful: 0 rows becomes 1, and 9 becomes 6 (54
        // slots).
        this.rows = Math.max(1, Math.min(6, rows));
        this.items = class_2371.method_10213(this.rows * 9, class_1799.field_8037);
    }

    @Override protected class_2561 method_17823() { return title; }

    @Override
    protected class_1703 method_5465(int syncId, class_1661 inv) {
        // One menu type per row count; the default branch covers 6, the only value left after
        // clamping.
        class_3917<?> type = switch (rows) {
            case 1 -> class_3917.field_18664;
            case 2 -> class_3917.field_18665;
            case 3 -> class_3917.field_17326;
            case 4 -> class_3917.field_18666;
            case 5 -> class_3917.field_18667;
            default -> class_3917.field_17327;
        };
        return new class_1707(type, syncId, inv, this, rows);
    }

    @Override protected class_2371<class_1799> method_11282() { return items; }
    @Override protected void method_11281(class_2371<class_1799> i) { this.items = i; }
    @Override public int method_5439() { return rows * 9; }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 lookup) {
        super.method_11014(nbt, lookup);
        // Starts from an empty list of the current size before reading, so slots missing from the
        // tag stay empty and capacity follows rows, not the saved data.
        this.items = class_2371.method_10213(this.method_5439(), class_1799.field_8037);
        if (!this.method_54871(nbt)) class_1262.method_5429(nbt, this.items, lookup);
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 lookup) {
        super.method_11007(nbt, lookup);
        if (!this.method_54872(nbt)) class_1262.method_5426(nbt, this.items, lookup);
    }
}
