// Stand-in for Minecraft (registry.Registries): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.List;

public final class class_7923 {
    public static final class_2378.Simple<class_2248> field_41175 = create("block");
    public static final class_2378.Simple<class_1299<?>> field_41177 = create("entity_type");
    public static final class_2378.Simple<class_1792> field_41178 = create("item");
    public static final class_2378.Simple<class_2591<?>> field_41181 = create("block_entity_type");
    public static final class_2378.Simple<class_3917<?>> field_41187 = create("menu");
    public static final class_2378.Simple<class_1761> field_44687 = create("item_group");

    static {
        // the game's own blocks and entity types, registered before anything else (as the game's bootstrap does)
        class_2246.bootstrap();
        class_1299.bootstrap();
    }

    static {
        class_1802.init();  // the vanilla items the mod names are registered before anything can freeze the registries
    }

    private class_7923() {
    }

    private static <T> class_2378.Simple<T> create(String name) {
        return new class_2378.Simple<>(class_5321.method_29180(class_2960.method_60656(name)));
    }

    public static List<class_2378.Simple<?>> all() {
        return List.of(field_41175, field_41177, field_41178, field_41181, field_41187, field_44687);
    }
}
