/*
 * Hands one definition of each supported type to PicassoItems.registerDefinition in the launch
 * callback, then inspects the registries to see what each type produced: blocks, items, block
 * entity types, creative tab entries and derived stats. The helpers look up picasso ids, list a
 * creative tab's items after building its contents, and confirm that a block entity type creates
 * entities of its own type. t_old carries the type sword and is expected to leave nothing
 * registered.
 */
package com.valrilin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.valrilin.javaitems.DecorationItem;
import com.valrilin.javaitems.DecorationRegistry;
import com.valrilin.javaitems.FurnitureBlock;
import com.valrilin.javaitems.FurnitureBlockItem;
import com.valrilin.javaitems.PicassoShieldItem;

import java.util.List;

import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Definitions of each type, handed to the registration step before the registries freeze. */
class ItemDefinitionRegistrationTest {
    private static final String[] DEFINITIONS = {
        "{\"id\":\"t_chest\",\"type\":\"decor_block\",\"name\":\"Chest\",\"storage_rows\":2}",
        "{\"id\":\"t_lamp\",\"type\":\"java_decoration\",\"name\":\"Lamp\",\"seats\":[[0,0.5,0]]}",
        "{\"id\":\"t_shield\",\"type\":\"java_item\",\"name\":\"Shield\",\"shield\":true,\"durability\":336}",
        "{\"id\":\"t_bed\",\"type\":\"geckolib_bed\",\"name\":\"Bed\",\"bed_width\":2,\"bed_length\":3}",
        "{\"id\":\"t_crate\",\"type\":\"geckolib_block\",\"name\":\"Crate\",\"action_animation\":\"open\"}",
        "{\"id\":\"t_knight\",\"type\":\"geckolib_armor_set\",\"name\":\"Knight\",\"head_with_chest\":true,"
                + "\"no_boots\":true,\"durability_material\":\"diamond\",\"durability_by_slot\":{\"legs\":100}}",
        "{\"id\":\"t_blade\",\"type\":\"geckolib_weapon\",\"name\":\"Blade\",\"weapon_class\":\"iron_sword\","
                + "\"attack_speed\":2.0,\"defend_texture_start_seconds\":0.5,\"use_action\":\"open_ender_chest\"}",
        "{\"id\":\"t_old\",\"type\":\"sword\",\"name\":\"Old\"}",
    };

    @BeforeAll
    static void start() {
        HostLauncher.start(() -> {
            for (String json : DEFINITIONS) {
                PicassoItems.registerDefinition(new Gson().fromJson(json, ItemDefinition.class));
            }
        });
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("picasso", path);
    }

    private static List<class_1792> group(String path) {
        class_1761 group = class_7923.field_44687.method_10223(id(path));
        // The tab's entries are built first, then each stack is mapped to its item so tests can
        // check membership.
        group.method_47306(new class_1761.class_8128(true));
        return group.method_47313().stream().map(class_1799::method_7909).toList();
    }

    /** The block entity type registered under the id makes entities of that type. */
    private static class_2591<?> blockEntityType(String path, class_2248 block) {
        class_2591<?> type = class_7923.field_41181.method_10223(id(path));
        assertNotNull(type);
        // Creates an entity at the origin for the block's default state and checks it reports the
        // same type back.
        assertSame(type, type.method_11032(class_2338.field_10980, block.method_9564()).method_11017());
        return type;
    }

    @Test
    void decorBlockRegistersFurnitureBlockItemAndStorageType() {
        FurnitureBlock block = assertInstanceOf(FurnitureBlock.class, class_7923.field_41175.method_10223(id("t_chest")));
        class_1792 item = assertInstanceOf(FurnitureBlockItem.class, class_7923.field_41178.method_10223(id("t_chest")));
        // storage_rows gives the chest a storage block entity type, registered under the block's
        // own id.
        assertSame(block.storageEntityType, blockEntityType("t_chest", block));
        assertTrue(group("picasso_decoration").contains(item));
    }

    @Test
    void javaDecorationRegistersDecorationItemWithItsSeats() {
        class_1792 item = assertInstanceOf(DecorationItem.class, class_7923.field_41178.method_10223(id("t_lamp")));
        // The single offset listed in seats gives exactly one seat.
        assertEquals(1, DecorationRegistry.getSeats(id("t_lamp")).length);
        assertTrue(group("picasso_decoration").contains(item));
    }

    @Test
    void javaItemRegistersShieldWithItsDurability() {
        class_1792 item = assertInstanceOf(PicassoShieldItem.class, class_7923.field_41178.method_10223(id("t_shield")));
        // The durability of 336 becomes the stack's maximum damage.
        assertEquals(336, new class_1799(item).method_7936());
        assertTrue(group("picasso").contains(item));
    }

    @Test
    void geckolibBedRegistersBedPartBlockItemAndBlockEntityType() {
        HybridBedBlock bed = assertInstanceOf(HybridBedBlock.class, class_7923.field_41175.method_10223(id("t_bed")));
        // A bed also registers a companion t_bed_part block, and getColumns returns the bed_width
        // of 2.
        assertInstanceOf(HybridMultiBlock.class, class_7923.field_41175.method_10223(id("t_bed_part")));
        assertEquals(2, bed.getColumns());
        assertSame(bed.blockEntityType, blockEntityType("t_bed", bed));
        class_1792 item = class_7923.field_41178.method_10223(id("t_bed"));
        // The item registered under t_bed is the one mapped from the bed block itself.
        assertSame(item, class_1792.field_8003.get(bed));
        assertTrue(group("picasso_decoration").contains(item));
    }

    @Test
    void geckolibBlockRegistersAnimatedBlockItemAndBlockEntityType() {
        PicassoGeckoBlock block = assertInstanceOf(PicassoGeckoBlock.class, class_7923.field_41175.method_10223(id("t_crate")));
        class_1792 item = assertInstanceOf(PicassoGeckoBlockItem.class, class_7923.field_41178.method_10223(id("t_crate")));
        assertSame(block.blockEntityType, blockEntityType("t_crate", block));
        assertTrue(group("picasso_decoration").contains(item));
    }

    @Test
    void armorSetRegistersThePiecesItsFlagsKeepWithTheirDurability() {
        // Only the chestplate and leggings exist, named by adding _chestplate and _leggings to the
        // set id.
        class_1792 chest = assertInstanceOf(PicassoGeckoArmorItem.class, class_7923.field_41178.method_10223(id("t_knight_chestplate")));
        class_1792 legs = assertInstanceOf(PicassoGeckoArmorItem.class, class_7923.field_41178.method_10223(id("t_knight_leggings")));
        // head_with_chest drops the helmet, no_boots the boots
        assertFalse(class_7923.field_41178.method_10250(id("t_knight_helmet")));
        assertFalse(class_7923.field_41178.method_10250(id("t_knight_boots")));
        // durability_by_slot wins over the durability_material tier
        assertEquals(528, new class_1799(chest).method_7936());
        assertEquals(100, new class_1799(legs).method_7936());
        assertTrue(group("picasso").containsAll(List.of(chest, legs)));
    }

    @Test
    void weaponTakesOmittedStatsFromItsWeaponClass() {
        PicassoGeckoWeaponItem blade = assertInstanceOf(PicassoGeckoWeaponItem.class, class_7923.field_41178.method_10223(id("t_blade")));
        class_1799 stack = new class_1799(blade);
        // The definition gives no durability or damage, so 250 and the modifiers come from the
        // iron_sword class.
        assertEquals(250, stack.method_7936());
        List<class_9285.class_9287> modifiers = stack.method_57824(class_9334.ATTRIBUTE_MODIFIERS).modifiers();
        // The first modifier is the damage of 5.0; the second, -2.0, is the attack_speed of 2.0
        // less the base speed of 4.
        assertEquals(5.0, modifiers.get(0).modifier().value(), 1e-6);
        assertEquals(-2.0, modifiers.get(1).modifier().value(), 1e-6);
        assertEquals(0.5, blade.getDefendTextureStartSeconds());
        // use_action is recorded so OpenStorageItems matches the stack to open_ender_chest.
        assertTrue(OpenStorageItems.matchesAction(stack, "open_ender_chest"));
        assertTrue(group("picasso").contains(blade));
    }

    @Test
    void unknownTypeRegistersNothing() {
        // Neither the item nor the block registry holds t_old.
        assertFalse(class_7923.field_41178.method_10250(id("t_old")));
        assertFalse(class_7923.field_41175.method_10250(id("t_old")));
    }
}
