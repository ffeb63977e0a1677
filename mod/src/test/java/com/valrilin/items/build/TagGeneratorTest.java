/*
 * Runs datagen.TagGenerator and then EnchantmentTagGenerator, each in its own JVM, against a temp
 * picasso_items_source directory. The test reads the tag JSON they write under
 * src/main/resources/data. The second tool runs on the same directory after the first and adds to
 * the same files, as the durability tag shows by gaining the trident.
 */
package com.valrilin.items.build;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** datagen.TagGenerator main and EnchantmentTagGenerator.generate, run from a working directory of the test's making. */
class TagGeneratorTest {

    /**
     * Returns the tag's values in file order, so the list comparisons check ordering as well as
     * content.
     */
    private static List<String> values(Path dir, String tagFile) throws Exception {
        List<String> out = new ArrayList<>();
        JsonParser.parseString(Files.readString(dir.resolve("src/main/resources/data/" + tagFile)))
                .getAsJsonObject().getAsJsonArray("values").forEach(v -> out.add(v.getAsString()));
        return out;
    }

    @Test
    void writesEnchantableAndHiddenTagsThenEnchantmentGeneratorAddsTrident(@TempDir Path dir) throws Exception {
        Path src = Files.createDirectories(dir.resolve("picasso_items_source"));
        Files.writeString(src.resolve("csword.json"),
                "{\"id\":\"csword\",\"type\":\"geckolib_weapon\",\"weapon_class\":\" iron_pickaxe \",\"hide_from_itemviewers\":false}");
        Files.writeString(src.resolve("hatchet.json"),
                "{\"id\":\"hatchet\",\"type\":\"geckolib_weapon\",\"weapon_class\":\"DIAMOND_AXE\",\"hide_from_itemviewers\":false}");
        Files.writeString(src.resolve("trid.json"),
                "{\"id\":\"trid\",\"type\":\"geckolib_weapon\",\"weapon_class\":\"TRIDENT\",\"hide_from_itemviewers\":false}");
        // no_boots leaves the set without boots, so only three pieces are expected in the hidden
        // tag.
        Files.writeString(src.resolve("knight.json"), "{\"id\":\"knight\",\"type\":\"geckolib_armor_set\",\"no_boots\":true}");
        Files.writeString(src.resolve("gem.json"), "{\"id\":\"gem\",\"type\":\"simple\"}");
        Files.writeString(src.resolve("broken.json"), "{\"id\":"); // skipped by both tools

        ToolProcess.Result r = ToolProcess.run(dir, Map.of(), "com.valrilin.items.datagen.TagGenerator");
        assertEquals(0, r.exitCode(), r.output());
        String item = "minecraft/tags/item/";
        for (String t : List.of("enchantable/mining", "enchantable/mining_loot", "enchantable/durability")) {
            // Only the pickaxe lands in the three mining-related tags.
            assertEquals(List.of("picasso:csword"), values(dir, item + t + ".json"), t);
        }
        // *_PICKAXE is matched before *_AXE; a trident is a sword to TagGenerator
        assertEquals(List.of("picasso:hatchet"), values(dir, item + "axes.json"));
        assertEquals(List.of("picasso:trid"), values(dir, item + "swords.json"));
        // hide_from_itemviewers defaults to true; an armor set stands for its pieces
        assertEquals(List.of("picasso:gem", "picasso:knight_chestplate", "picasso:knight_helmet", "picasso:knight_leggings"),
                values(dir, "c/tags/item/hidden_from_recipe_viewers.json"));

        r = ToolProcess.run(dir, Map.of(), EnchantmentTagMain.class.getName());
        assertEquals(0, r.exitCode(), r.output());
        assertEquals(List.of("picasso:trid"), values(dir, item + "enchantable/trident.json"));
        // durability keeps the csword entry TagGenerator wrote and gains the trident after it.
        assertEquals(List.of("picasso:csword", "picasso:trid"), values(dir, item + "enchantable/durability.json"));
    }

    @Test
    void withoutSourceDirectoryExitsOne(@TempDir Path dir) throws Exception {
        ToolProcess.Result r = ToolProcess.run(dir, Map.of(), "com.valrilin.items.datagen.TagGenerator");
        assertEquals(1, r.exitCode());
        // A missing source directory fails with exit 1 and a message naming the directory.
        assertTrue(r.output().contains("No picasso_items_source/ directory"), r.output());
    }
}
