/*
 * Turns the item definition JSON files into Minecraft item tag files. main lists and sorts the
 * source files and parses each with readItemFile. indexItem files each weapon id under the tags
 * that weaponTags derives from its weaponClass, while itemIdsFor collects the ids of hidden
 * entries. Both collections are filled completely before anything is written, and every non-empty
 * tag plus the hidden list then goes through writeValuesFile in the same layout.
 */
package com.valrilin.items.datagen;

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
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build-time generator for item tag files.
 *
 * Reads every {@code picasso_items_source/*.json} item definition and, for each
 * {@code geckolib_weapon} entry, adds its id (e.g. {@code "picasso:csword"}) to
 * the tags its weapon class implies. One JSON file per tag is written under
 * {@code src/main/resources/data/minecraft/tags/item/}.
 *
 * Entries with {@code hideFromItemViewers:true} are also collected into
 * {@code data/c/tags/item/hidden_from_recipe_viewers.json}; armor sets
 * contribute one id per built piece.
 *
 * Exits with status 1 when the source directory is missing.
 */
public final class TagGenerator {

    /**
     * Shared by parsing and writing; pretty printing gives indented output with one value per
     * line.
     */
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Joined to every entry id with a colon, so an id of csword becomes picasso:csword.
     */
    private static final String namespace = "picasso";

    /** Source dir, relative to the working directory. */
    private static final Path sourceDir = Path.of("picasso_items_source");

    /** Output root in the resources tree. */
    private static final Path tagsDir =
            Path.of("src/main/resources/data/minecraft/tags/item");

    /** Tag file listing the items hidden from recipe viewers. */
    private static final Path hiddenFromViewersFile =
            Path.of("src/main/resources/data/c/tags/item/hidden_from_recipe_viewers.json");

    private TagGenerator() {}

    // ------------------------------------------------------------------
    //  Entry point
    // ------------------------------------------------------------------

    public static void main(String[] args) throws IOException {
        if (!Files.isDirectory(sourceDir)) {
            System.err.println("No " + sourceDir + "/ directory found at "
                    + sourceDir.toAbsolutePath());
            System.exit(1);
            return;
        }

        // tag id (without namespace) -> entry ids that belong to it
        Map<String, TreeSet<String>> allTags = new LinkedHashMap<>();
        // items hidden from recipe viewers
        TreeSet<String> hiddenFromViewers = new TreeSet<>();

        // Only names ending in .json are read, and they are sorted, so processing order does not
        // depend on how the file system lists them.
        try (Stream<Path> stream = Files.list(sourceDir)) {
            List<Path> files = stream
                    .filter(p -> p.toString().endsWith(".json"))
                    .sorted()
                    .collect(Collectors.toList());
            for (Path file : files) {
                ItemDefinition item = readItemFile(file);
                // Unreadable files, empty files (which Gson parses to null) and entries without id
                // or type are skipped, adding to neither tags nor the hidden list.
                if (item == null || item.id == null || item.type == null) continue;
                indexItem(item, allTags);
                // The hidden flag is checked for every type, not only weapons, which is why
                // itemIdsFor must expand armor sets.
                if (item.hideFromItemViewers) {
                    hiddenFromViewers.addAll(itemIdsFor(item));
                }
            }
        }

        // Only tags that received at least one id get a file; files in tagsDir from earlier runs
        // are never deleted or emptied. The LinkedHashMap writes tags in first-seen order.
        int tagsWritten = 0;
        for (Map.Entry<String, TreeSet<String>> e : allTags.entrySet()) {
            writeTagFile(e.getKey(), e.getValue());
            tagsWritten++;
        }
        System.out.println("Wrote " + tagsWritten + " enchantable-tag file(s) under " + tagsDir);
        // Written on every run, even with no hidden entries, giving an empty values array.
        writeValuesFile(hiddenFromViewersFile, hiddenFromViewers);
        System.out.println("Wrote " + hiddenFromViewers.size() + " item(s) to "
                + hiddenFromViewersFile);
    }

    /**
     * Read failures and malformed JSON are logged and become null so one bad file does not stop
     * the run.
     */
    private static ItemDefinition readItemFile(Path file) {
        try {
            String json = Files.readString(file, StandardCharsets.UTF_8);
            return gson.fromJson(json, ItemDefinition.class);
        } catch (IOException | JsonParseException e) {
            System.err.println("Could not read " + file + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * For one {@code geckolib_weapon} entry, register it with each tag its
     * weapon class implies. Other entry types are ignored.
     */
    private static void indexItem(ItemDefinition item, Map<String, TreeSet<String>> allTags) {
        String id = namespace + ":" + item.id;

        if ("geckolib_weapon".equalsIgnoreCase(item.type)) {
            for (String t : weaponTags(item.weaponClass)) {
                addToTag(allTags, t, id);
            }
            return;
        }
    }

    /** Which tags one weaponClass string implies. Pickaxes get the mining
     *  and durability tags, axes the axes tag, bows, crossbows and maces their
     *  own enchantable tags plus durability; anything else goes to swords. */
    private static List<String> weaponTags(String weaponClass) {
        // Normalizing makes matching ignore case and surrounding spaces: " iron_pickaxe " becomes
        // IRON_PICKAXE and gets the three mining and durability tags, while null becomes an empty
        // string and ends up in swords.
        String wc = weaponClass == null ? "" : weaponClass.trim().toUpperCase(Locale.ROOT);
        if (wc.endsWith("_PICKAXE")) {
            return List.of("enchantable/mining", "enchantable/mining_loot", "enchantable/durability");
        }
        // The underscore is required: DIAMOND_AXE matches, but a bare AXE does not and falls to
        // the default.
        if (wc.endsWith("_AXE")) {
            return List.of("axes");
        }
        // These names must match whole, so a prefixed name such as LONG_BOW is treated as a sword.
        switch (wc) {
            case "BOW":
                return List.of("enchantable/bow", "enchantable/durability");
            case "CROSSBOW":
                return List.of("enchantable/crossbow", "enchantable/durability");
            case "MACE":
                return List.of("enchantable/weapon", "enchantable/mace", "enchantable/durability");
            default:
                // Anything else is treated as a sword.
                return List.of("swords");
        }
    }

    /**
     * For an item that ends up in the viewer-hidden tag, list every
     * registry id it maps to. Non-armor entries map to one id;
     * geckolib_armor_set maps to one id per built piece.
     */
    private static List<String> itemIdsFor(ItemDefinition item) {
        String base = namespace + ":" + item.id;
        if (!"geckolib_armor_set".equalsIgnoreCase(item.type)) {
            return List.of(base);
        }
        // The chestplate is always listed; the flags only remove pieces. Example: id knight with
        // noBoots set and the others false gives picasso:knight_helmet, picasso:knight_chestplate
        // and picasso:knight_leggings.
        List<String> out = new ArrayList<>();
        if (!item.headWithChest) out.add(base + "_helmet");
        out.add(base + "_chestplate");
        if (!item.noLeggings)    out.add(base + "_leggings");
        if (!item.noBoots)       out.add(base + "_boots");
        return out;
    }

    private static void addToTag(Map<String, TreeSet<String>> allTags, String tag, String value) {
        // The TreeSet drops duplicate ids and keeps them sorted, so each values list comes out the
        // same on every run.
        allTags.computeIfAbsent(tag, k -> new TreeSet<>()).add(value);
    }

    private static void writeTagFile(String tag, TreeSet<String> values) throws IOException {
        writeValuesFile(tagsDir.resolve(tag + ".json"), values);
    }

    private static void writeValuesFile(Path file, TreeSet<String> values) throws IOException {
        // Parent folders are created on demand; an existing file is overwritten in full.
        Files.createDirectories(file.getParent());
        // The LinkedHashMap keeps replace ahead of values; replace false makes the game merge
        // these values with other sources of the same tag.
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("replace", false);
        root.put("values", new ArrayList<>(values));
        Files.writeString(file, gson.toJson(root) + "\n", StandardCharsets.UTF_8);
    }
}
