/*
 * Drives the picasso command tree through a started game host and checks what each command does to
 * the player's slots, open containers, world blocks and config files. start writes wearables.json
 * (any diamond may be worn) and an enabled jewels.json, deletes redis.json, and registers a bag
 * hat and two definitions inside the launch callback so they exist before the game runs. Every
 * test shares the one player, so tests that change its head, permission level or the wearables
 * file put them back before returning. run joins the messages a command line produced, one per
 * line, and the message assertions compare against that text.
 */
package com.valrilin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9280;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The /picasso tree as the player types it. */
class ItemCommandsTest {
    static HostLauncher.Game game;
    static class_3222 player;
    static class_1792 bagHat;
    /**
     * The wearables list the tests start from and return to: one entry, the diamond, allowed in
     * every slot through "*".
     */
    static final String WEARABLES = "{\"minecraft:diamond\": \"*\"}";

    @BeforeAll
    static void start() throws IOException {
        Path dir = FabricLoader.getInstance().getConfigDir().resolve("picasso");
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("wearables.json"), WEARABLES);
        // Deleting redis.json makes the launch fall back to its default file, which the redis test
        // expects to read enabled false.
        Files.deleteIfExists(dir.resolve("redis.json"));
        Files.writeString(dir.resolve("jewels.json"), "{\"enabled\": true, \"jewels\": {\"minecraft:gold_ingot\": [\"v\"]}}");
        // Everything registered here runs in the launch callback, before the registries are used;
        // the bag hat is registered as an item and then marked as a bag item under the same id.
        game = HostLauncher.start(() -> {
            bagHat = new class_1792(new class_1792.class_1793());
            class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("picasso", "bone_do_samu"), bagHat);
            BattleChecks.addBagItem(class_2960.method_60655("picasso", "bone_do_samu"));
            // caixa backs the setcrate test, and elmo yields the elmo_chestplate that the
            // bag-armour test looks up by its derived id.
            PicassoItems.registerDefinition(new Gson().fromJson("{\"id\": \"caixa\", \"type\": \"geckolib_block\"}", ItemDefinition.class));
            PicassoItems.registerDefinition(new Gson().fromJson("{\"id\": \"elmo\", \"type\": \"geckolib_armor_set\"}", ItemDefinition.class));
        });
        player = game.player;
    }

    static String run(String line) {
        // A command that sends nothing gives an empty string, which the bag test relies on.
        return game.command(line).stream().map(class_2561::getString).collect(Collectors.joining("\n"));
    }

    @Test
    void slotCommandsSwapWearablesAndRefuseOthers() {
        class_1799 diamond = new class_1799(class_1802.field_8477);
        class_1799 worn = new class_1799(class_1802.field_8833);
        player.method_6122(class_1268.field_5808, diamond);
        player.method_5673(class_1304.field_6174, worn);
        // The chest-slot command: the held diamond and the worn chest item trade places, so the
        // old chest item ends up in the hand.
        run("/peitoral");
        assertSame(diamond, player.method_6118(class_1304.field_6174));
        assertSame(worn, player.method_6047());

        player.method_6122(class_1268.field_5808, diamond);
        // The diamond is back in hand after the swap, and the picasso boot form sends it to the
        // feet.
        run("/picasso boot");
        assertSame(diamond, player.method_6118(class_1304.field_6166));

        class_1799 paper = new class_1799(class_1802.field_8407);
        player.method_6122(class_1268.field_5808, paper);
        // Paper has no wearables entry, so the command answers with the refusal and the paper
        // stays in hand.
        assertEquals("Esse item não pode ser usado nesse slot.", run("/perneira"));
        assertSame(paper, player.method_6047());

        // At level 0 the command only answers with some message and moves nothing; finally
        // restores level 2 for the other tests on this player.
        player.setPermissionLevel(0);
        try {
            player.method_6122(class_1268.field_5808, diamond);
            assertTrue(!run("/botas").isEmpty());
            assertSame(diamond, player.method_6047());
        } finally {
            player.setPermissionLevel(2);
        }
    }

    @Test
    void hatSwapsTheHandIntoTheHead() {
        class_1799 paper = new class_1799(class_1802.field_8407);
        player.method_6122(class_1268.field_5808, paper);
        // hat takes any held item, even paper that wearables does not list; the second run trades
        // the now-empty hand back, leaving the head empty.
        run("/picasso hat");
        assertSame(paper, player.method_6118(class_1304.field_6169));
        run("/picasso hat");
        assertTrue(player.method_6118(class_1304.field_6169).method_7960());
        assertSame(paper, player.method_6047());
    }

    @Test
    void bagOpensOnlyUnderABagHat() {
        player.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8407));
        // With plain paper on the head the bag is refused with a hint naming a bag hat.
        assertEquals("Use um chapéu com bolsa de armaduras na cabeça (ex.: Boné do Samu).", run("/picasso bag"));

        player.method_5673(class_1304.field_6169, new class_1799(bagHat));
        // The open container is kept so the assertion can show the bag replaced it, with no
        // message sent.
        var before = player.field_7512;
        assertEquals("", run("/picasso bag"));
        assertNotSame(before, player.field_7512);
        // Closing the bag and clearing the head keep the hat from reaching later tests.
        player.method_7346();
        player.method_5673(class_1304.field_6169, class_1799.field_8037);
    }

    @Test
    void armorInTheBagProtectsInItsOwnSlot() {
        player.method_5673(class_1304.field_6169, new class_1799(bagHat));
        run("/picasso bag");
        // Slot 0 of the open bag; the chestplate is written straight into its backing inventory at
        // that slot's index.
        class_1735 first = player.field_7512.method_7611(0);
        first.field_7871.method_5447(first.method_34266(),
                new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("picasso", "elmo_chestplate"))));
        player.method_7346();

        // protectionsFor reports the bagged chestplate once, under the chest slot rather than a
        // bag slot.
        List<BattleChecks.ProtectionEntry> entries = BattleChecks.protectionsFor(player);
        assertEquals(1, entries.size());
        assertEquals(class_1304.field_6174, entries.get(0).slot());
        // Without the bag hat on the head the same bag contents give no protection at all.
        player.method_5673(class_1304.field_6169, class_1799.field_8037);
        assertTrue(BattleChecks.protectionsFor(player).isEmpty());
    }

    @Test
    void wearablesRestrictedToModelDataRefuseOtherModels() throws IOException {
        // Paper is now wearable only when its custom model data is 7.
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("picasso").resolve("wearables.json"),
                "{\"minecraft:diamond\": \"*\", \"minecraft:paper\": {\"7\": \"\"}}");
        run("/picasso wearables reload");
        class_1799 paper = new class_1799(class_1802.field_8407);
        // Model data 8 misses the paper entry and is refused; setting 7 on the same stack lets
        // chest take it.
        paper.method_57379(class_9334.field_49637, new class_9280(8));
        player.method_6122(class_1268.field_5808, paper);
        assertEquals("Esse item não pode ser usado nesse slot.", run("/picasso chest"));
        paper.method_57379(class_9334.field_49637, new class_9280(7));
        run("/picasso chest");
        assertSame(paper, player.method_6118(class_1304.field_6174));
        // Restores the one-entry list and reloads it so the count test still sees 1.
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("picasso").resolve("wearables.json"), WEARABLES);
        run("/picasso wearables reload");
    }

    @Test
    void redisStaysOffUntilItsConfigEnablesIt() throws IOException {
        // Holds because start deleted redis.json: the default file written in its place has
        // enabled false, and the bridge stays off.
        assertFalse(RedisBridge.isEnabled());
        assertTrue(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("picasso").resolve("redis.json"))
                .contains("\"enabled\": false"));
    }

    @Test
    void setcrateNamesTheBoxInSight() {
        // Standing at (0.5, 0, 0.5) with yaw 0 and pitch 0 the sight line runs level along +z,
        // where no block has been placed yet.
        player.method_5814(0.5, 0, 0.5);
        player.method_36456(0);
        player.method_36457(0);
        assertEquals("Nenhum bloco na mira.", run("/picasso box setcrate Caixa Rara"));

        // Two blocks ahead at eye height, in the sight line set above.
        class_2338 pos = class_2338.method_49637(player.method_23317(), player.method_23320(), player.method_23321() + 2);
        class_2248 box = class_7923.field_41175.method_10223(class_2960.method_60655("picasso", "caixa"));
        player.method_51469().method_8652(pos, box.method_9564(), 3);
        assertEquals("Caixa configurada para a crate \"Caixa Rara\".", run("/picasso box setcrate Caixa Rara"));
        // The whole name, space included, is stored on the block entity.
        assertEquals("Caixa Rara", ((PicassoGeckoBlockEntity) player.method_51469().method_8321(pos)).getExpectedCrateName());
    }

    @Test
    void reloadsReportTheirCounts() throws IOException {
        // WEARABLES holds one entry, hence the count of 1.
        assertEquals("Lista de itens vestíveis recarregada: 1 entradas.", run("/picasso wearables reload"));
        assertEquals("Joias recarregadas: 1 (ligadas).", run("/picasso jewels reload"));
        Path jewels = FabricLoader.getInstance().getConfigDir().resolve("picasso").resolve("jewels.json");
        String good = Files.readString(jewels);
        // Truncated JSON: the reload still reports the single jewel, so a failed parse keeps the
        // previously loaded list.
        Files.writeString(jewels, "{\"enabled\": true, \"jewels\": ");
        assertEquals("Joias recarregadas: 1 (ligadas).", run("/picasso jewels reload"));
        Files.writeString(jewels, good);
        assertTrue(run("/picasso armor reload").startsWith("Armaduras recarregadas: "));
        assertEquals("§cDetector de Pokémon: desligado.", run("/picasso pokeglow"));
    }

    @Test
    void cosmeticAnimationTimeTakesMinutesAndSeconds() {
        // 02:30 is 150 seconds, 3000 ticks at 20 a second, which is what scaleTicks(100) yields
        // after the change.
        assertEquals("Intervalo de animações cosméticas ajustado para 02:30.", run("/picasso actionCosmeticAnimationTime 02:30"));
        assertEquals(3000, CosmeticAnimationTimer.scaleTicks(100));
        // 2:75 is refused as malformed and 00:00 as not above zero; both are collected in order so
        // one assertion checks both messages.
        List<String> refused = List.of(run("/picasso actionCosmeticAnimationTime 2:75"),
                run("/picasso actionCosmeticAnimationTime 00:00"));
        assertEquals(List.of("Formato inválido. Use MM:SS (ex: 01:00, ou 180:00 para 3 horas).",
                "O tempo precisa ser maior que zero."), refused);
    }
}
