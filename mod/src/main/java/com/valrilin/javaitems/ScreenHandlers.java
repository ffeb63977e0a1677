/*
 * Registers the picasso:display menu type once, when the class is first initialised, with an int
 * as opening data; calling init is enough to trigger that.
 */
package com.valrilin.javaitems;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1277;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;
import net.minecraft.class_9135;

/** Registers the extended screen handler type used by picasso storage GUIs. */
public final class ScreenHandlers {
    private ScreenHandlers() {}

    public static final class_3917<StorageScreenHandler> DISPLAY_TYPE =
        class_2378.method_10230(
            class_7923.field_41187,
            class_2960.method_60655("picasso", "display"),
            new ExtendedScreenHandlerType(
                (syncId, inv, size) -> new StorageScreenHandler(syncId, inv, new class_1277((Integer) size), (Integer) size),
                class_9135.field_48550)
        );

    public static void init() {
        // Type registered at class-load; reference forces init.
    }
}
