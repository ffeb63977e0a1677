/*
 * Builds the two creative tabs, "Picasso" and "Picasso Decoration", from two static lists that
 * other code fills through addItem and addDecorationItem. Each tab's entries callback reads its
 * list when the tab contents are built, not when registerGroups runs, so items added later still
 * appear. Loading the class registers the picasso:picasso_icon item through the static initializer
 * of groupIcon.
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
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class PicassoItemGroups {
    // Lista de todos os itens que pertencem ao grupo Picasso
    // Aqui você adiciona todos os itens que deseja que apareçam no grupo criativo

    private static final List<class_1792> items = new ArrayList<>();
    private static final List<class_1792> decorationItems = new ArrayList<>();

    // Item usado como ícone do grupo no menu criativo
    private static final class_1792 groupIcon = class_2378.method_10230(
        class_7923.field_41178,
        class_2960.method_60655("picasso", "picasso_icon"),
        new class_1792(new class_1792.class_1793())
    );

    /**
     * Adiciona um item à lista central de Picasso
     * @param item o item a ser adicionado
     */
    public static void addItem(class_1792 item) {
        // Duplicates are not filtered, so adding the same item twice passes it to the tab twice.
        items.add(item);
    }

    /**
     * Adiciona um item de decoração ao grupo de decoração
     * @param item o item a ser adicionado
     */
    public static void addDecorationItem(class_1792 item) {
        decorationItems.add(item);
    }

    /**
     * Registra todos os grupos criativos do mod
     * Esta função cria os grupos "Picasso" e "Picasso Decoration" e adiciona os itens das listas
     */
    public static void registerGroups() {
        // Cria o grupo criativo Picasso com a chave registrada
        var picassoGroupKey = class_5321.method_29179(
            class_7924.field_44688,
            class_2960.method_60655("picasso", "picasso")
        );

        // The icon supplier builds a new stack on each call. The entries callback copies the list
        // in insertion order.
        var PICASSO_GROUP = FabricItemGroup.builder()
                // Define o ícone do grupo como o item picasso_icon
                .method_47320(() -> new class_1799(groupIcon))
                .method_47321(class_2561.method_43470("Picasso"))
                .method_47317((context, entries) -> {
                    // Adiciona todos os itens registrados ao grupo
                    items.forEach(entries::method_45421);
                })
                .method_47324();

        class_2378.method_39197(class_7923.field_44687, picassoGroupKey, PICASSO_GROUP);

        // Grupo de decoração
        var decorationGroupKey = class_5321.method_29179(
            class_7924.field_44688,
            class_2960.method_60655("picasso", "picasso_decoration")
        );

        var PICASSO_DECORATION_GROUP = FabricItemGroup.builder()
                .method_47320(() -> new class_1799(
                        class_7923.field_41178.method_10223(
                                class_2960.method_60655("picasso", "cadeira_de_sol_azul")
                        )
                ))
                .method_47321(class_2561.method_43470("Picasso Decoration"))
                .method_47317((context, entries) -> {
                    // The list is read lazily, as in the main tab, so its order is the order of
                    // the addDecorationItem calls.
                    decorationItems.forEach(entries::method_45421);
                })
                .method_47324();

        class_2378.method_39197(class_7923.field_44687, decorationGroupKey, PICASSO_DECORATION_GROUP);
    }
}
