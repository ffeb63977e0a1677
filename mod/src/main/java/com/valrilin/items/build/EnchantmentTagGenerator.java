package com.valrilin.items.build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.valrilin.items.ItemDefinition;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Build-time tool that writes item tags for the items in {@code picasso_items_source/}: each
 * {@code geckolib_weapon} is added to the Minecraft item tags that match its weapon class, and every
 * item marked hidden from item viewers goes into {@code c:hidden_from_recipe_viewers}.
 */
public final class EnchantmentTagGenerator {

    /**
     * Pretty printing gives indented tag files; the same instance also reads the definitions.
     */
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private static final String NAMESPACE = "picasso";
    private static final Path SOURCE_DIR = Path.of("picasso_items_source");
    private static final Path ITEM_TAG_DIR = Path.of("src/main/resources/data/minecraft/tags/item");
    private static final Path HIDDEN_FILE = Path.of("src/main/resources/data/c/tags/item/hidden_from_recipe_viewers.json");

    private EnchantmentTagGenerator() {}

    public static void generate(String[] _args) throws IOException {
        if (!Files.isDirectory(SOURCE_DIR)) {
            System.err.println("No " + SOURCE_DIR + "/ directory found at " + SOURCE_DIR.toAbsolutePath());
            System.exit(1);
            return;
        }
        Map<String, TreeSet<String>> tags = new LinkedHashMap<>();
        TreeSet<String> hidden = new TreeSet<>();
        try (var s = Files.list(SOURCE_DIR)) {
            // Sorting files fixes the order tags are first seen; the TreeSets already sort ids
            // within each tag.
            s.filter(p -> p.toString().endsWith(".json")).sorted().forEach(file -> {
                ItemDefinition def = readItem(file);
                // Unreadable files and definitions lacking id or type are skipped rather than
                // ending the run.
                if (def == null || def.id == null || def.type == null) return;
                addWeaponTags(def, tags);
                if (def.hideFromItemViewers) hidden.addAll(itemIds(def));
            });
        }
        int filesWritten = 0;
        for (var e : tags.entrySet()) {
            writeTag(e.getKey(), e.getValue());
            filesWritten++;
        }
        System.out.println("Wrote " + filesWritten + " enchantable-tag file(s) under " + ITEM_TAG_DIR);
        writeTagFile(HIDDEN_FILE, hidden);
        System.out.println("Wrote " + hidden.size() + " item(s) to " + HIDDEN_FILE);
    }

    private static ItemDefinition readItem(Path file) {
        try {
            var json = Files.readString(file, StandardCharsets.UTF_8);
            return gson.fromJson(json, ItemDefinition.class);
        } catch (IOException | JsonParseException e) {
            System.err.println("Could not read " + file + ": " + e.getMessage());
            return null;
        }
    }

    /** Only {@code geckolib_weapon} items are tagged here, by their weapon class. */
    private static void addWeaponTags(ItemDefinition def, Map<String, TreeSet<String>> tags) {
        String itemId = "picasso:" + def.id;
        // Matched case-insensitively, so "GeckoLib_Weapon" also counts.
        if (!"geckolib_weapon".equalsIgnoreCase(def.type)) return;
        for (String tag : enchantableTagsFor(def.weaponClass)) {
            addTag(tags, tag, itemId);
        }
    }

    /** Maps a weapon class to the item tag(s) it belongs to. {@code *_PICKAXE} gets the mining tags,
     *  {@code *_AXE} gets {@code axes}; unknown or empty values default to {@code swords}. */
    private static List<String> enchantableTagsFor(String cls) {
        // Example: " iron_pickaxe " becomes "IRON_PICKAXE" and gets the mining tags. "_PICKAXE" is
        // tested before "_AXE" because every name ending in _PICKAXE also ends in _AXE.
        String key = cls == null ? "" : cls.trim().toUpperCase(Locale.ROOT);
        if (key.endsWith("_PICKAXE"))
            return List.of("enchantable/mining", "enchantable/mining_loot", "enchantable/durability");
        if (key.endsWith("_AXE"))
            return List.of("axes");
        // Example: "bow" becomes BOW and gets bow plus durability; "SPEAR" or null falls to
        // swords.
        return switch (key) {
            case "BOW" -> List.of("enchantable/bow", "enchantable/durability");
            case "CROSSBOW" -> List.of("enchantable/crossbow", "enchantable/durability");
            case "MACE" -> List.of("enchantable/weapon", "enchantable/mace", "enchantable/durability");
            case "TRIDENT" -> List.of("enchantable/trident", "enchantable/durability");
            default -> List.of("swords");
        };
    }

    private static List<String> itemIds(ItemDefinition def) {
        String base = "picasso:" + def.id;
        // Example: armour set "knight" with noBoots gives knight_helmet, knight_chestplate and
        // knight_leggings; headWithChest drops the helmet, and the chestplate is always present.
        if (!"geckolib_armor_set".equalsIgnoreCase(def.type)) return List.of(base);
        List<String> ids = new ArrayList<>();
        if (!def.headWithChest) ids.add(base + "_helmet");
        ids.add(base + "_chestplate");
        if (!def.noLeggings) ids.add(base + "_leggings");
        if (!def.noBoots)    ids.add(base + "_boots");
        return ids;
    }

    private static void addTag(Map<String, TreeSet<String>> tags, String tag, String itemId) {
        // The set is created on first use of a tag; adding an id twice leaves one entry.
        tags.computeIfAbsent(tag, k -> new TreeSet<>()).add(itemId);
    }

    private static void writeTag(String tag, TreeSet<String> items) throws IOException {
        // A tag path with '/', e.g. enchantable/mining, becomes
        // data/minecraft/tags/item/enchantable/mining.json; writeTagFile creates the parent
        // folders.
        writeTagFile(ITEM_TAG_DIR.resolve(tag + ".json"), items);
    }

    private static void writeTagFile(Path file, TreeSet<String> items) throws IOException {
        Files.createDirectories(file.getParent());
        // LinkedHashMap keeps "replace" ahead of "values" in the output; an existing file is
        // always overwritten.
        var body = new LinkedHashMap<String, Object>();
        body.put("replace", false);
        body.put("values", new ArrayList<>(items));
        Files.writeString(file, gson.toJson(body) + "\n", StandardCharsets.UTF_8);
    }
}
