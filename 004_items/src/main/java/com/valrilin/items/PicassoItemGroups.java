/*
 * Builds two creative tabs, a main one and a decoration one, from item lists filled through
 * addItem and addDecorationItem. The lists are read when each tab's entries are built, not when
 * registerItemGroups runs, so items added afterwards still appear. Loading the class registers the
 * picasso:picasso_icon item used as the main tab's icon.
 */
package com.valrilin.items;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * Creative mode item groups for Picasso items.
 */
public class PicassoItemGroups {
    private static final List<class_1792> items = new ArrayList<>();
    private static final List<class_1792> decorationItems = new ArrayList<>();
    /**
     * Registered in the static initializer, so the class must first be used while the item
     * registry still accepts entries.
     */
    private static final class_1792 ICON_ITEM = class_2378.method_10230(
        net.minecraft.class_7923.field_41178,
        class_2960.method_60655("picasso", "picasso_icon"),
        new class_1792(new class_1792.class_1793())
    );

    public static void addItem(class_1792 item) {
        items.add(item);
    }

    public static void addDecorationItem(class_1792 item) {
        decorationItems.add(item);
    }

    /**
     * Registers both tabs under picasso ids; the entries lambdas keep references to the lists
     * rather than copies.
     */
    public static void registerItemGroups() {
        // Main group
        class_5321<net.minecraft.class_1761> mainKey = class_5321.method_29179(
            net.minecraft.class_7924.field_44688,
            class_2960.method_60655("picasso", "picasso")
        );

        net.minecraft.class_1761 mainGroup = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ICON_ITEM))
            .method_47321(class_2561.method_43470("Picasso"))
            .method_47317((displayContext, entries) -> {
                // Items appear in the order they were added.
                items.forEach(entries::method_45421);
            })
            .method_47324();

        class_2378.method_39197(
            net.minecraft.class_7923.field_44687,
            mainKey,
            mainGroup
        );

        // Decoration group
        class_5321<net.minecraft.class_1761> decoKey = class_5321.method_29179(
            net.minecraft.class_7924.field_44688,
            class_2960.method_60655("picasso", "picasso_decoration")
        );

        net.minecraft.class_1761 decoGroup = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(
                net.minecraft.class_7923.field_41178.method_10223(
                    class_2960.method_60655("picasso", "cadeira_de_sol_azul")
                )
            ))
            .method_47321(class_2561.method_43470("Picasso Decoration"))
            .method_47317((displayContext, entries) -> {
                decorationItems.forEach(entries::method_45421);
            })
            .method_47324();

        class_2378.method_39197(
            net.minecraft.class_7923.field_44687,
            decoKey,
            decoGroup
        );
    }
}
