/*
 * Exercises the mod's key bindings, packet receivers and use callbacks in a host that runs a
 * server player alongside a client. A key press goes through the client binding, one tick carries
 * its packet to the server handler, and results are read from server state, GeckoLib animation
 * controllers or the client's sound manager. start writes armor_categories.json and jewels.json,
 * registers seven definitions and a /pc command, all before launch. Each test starts undressed
 * with its container closed because all of them share one player. useOn and use call the
 * registered Fabric listeners directly, stopping at the first result that is not pass.
 */
package com.valrilin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.storage.pc.link.PCLink;
import com.cobblemon.mod.common.api.storage.pc.link.PCLinkManager;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.google.gson.Gson;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1533;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animation.AnimationController;

/** The key- and packet-driven handlers, through the registered receivers and the loopback. */
class KeyHandlersTest {
    static HostLauncher.Game game;
    static class_3222 player;

    @BeforeAll
    static void start() throws IOException {
        Path dir = FabricLoader.getInstance().getConfigDir().resolve("picasso");
        Files.createDirectories(dir);
        // The detector category covers every picasso:capa_ item and turns on pokeglow, which the
        // glow test depends on.
        Files.writeString(dir.resolve("armor_categories.json"),
                "{\"categories\": {\"detector\": {\"items\": [\"picasso:capa_*\"], \"pokeglow\": true}}}");
        Files.writeString(dir.resolve("jewels.json"), "{\"jewels\": {\"minecraft:gold_ingot\": [\"v\"]}}");
        game = HostLauncher.start(() -> {
            // capa has two actions; the first locks for 40 ticks and the second for 0, and each
            // plays picasso:capa_som within 16 blocks.
            define("{\"id\": \"capa\", \"name\": \"Capa\", \"type\": \"geckolib_armor_set\", \"action_animations\": [\"acenar\", \"girar\"],"
                    + " \"action_lock_ticks\": [40, 0], \"action_sound\": \"picasso:capa_som\", \"audio_range\": 16}");
            define("{\"id\": \"mochila\", \"type\": \"java_item\", \"use_action\": \"open_ender_chest\"}");
            define("{\"id\": \"pc_portatil\", \"type\": \"geckolib_weapon\", \"use_action\": \"open_pc\","
                    + " \"action_animations\": [\"abrir\", \"fechar\"]}");
            define("{\"id\": \"taca\", \"type\": \"geckolib_weapon\", \"action_animations\": [\"brilhar\"]}");
            define("{\"id\": \"quadro\", \"type\": \"java_item\", \"block_item_frame\": true}");
            define("{\"id\": \"anti_cap\", \"type\": \"java_item\", \"anti_cap\": \"all\"}");
            define("{\"id\": \"anti_cap_um\", \"type\": \"java_item\", \"anti_cap\": \"um\"}");
            // Cobblemon's /pc opens the player's PC link.
            CommandRegistrationCallback.EVENT.register((dispatcher, access, env) -> dispatcher.register(
                    class_2170.method_9247("pc").executes(ctx -> {
                        PCLinkManager.INSTANCE.addLink(new PCLink(ctx.getSource().method_44023().method_5667()));
                        return 1;
                    })));
        });
        player = game.player;
    }

    static void define(String json) {
        PicassoItems.registerDefinition(new Gson().fromJson(json, ItemDefinition.class));
    }

    static class_1799 stack(String id) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_60655("picasso", id)));
    }

    static void press(int key) {
        // One click of the key goes to the bindings, then a single tick lets the client handler
        // run and its packet reach the server.
        class_304.method_1420(class_3675.class_307.field_1668.method_1447(key));
        game.tick(1);
    }

    static AnimationController<?> controller(class_1799 stack, String name) {
        // The stack's GeckoLib id, assigned on first call, selects the animation manager that
        // holds the named controller.
        long id = GeoItem.getOrAssignId(stack, player.method_51469());
        return ((software.bernie.geckolib.animatable.GeoAnimatable) stack.method_7909()).getAnimatableInstanceCache()
                .getManagerForId(id).getAnimationControllers().get(name);
    }

    @BeforeEach
    void undress() {
        // Every slot is emptied and any open container closed so state from an earlier test cannot
        // carry over.
        for (class_1304 slot : class_1304.values()) {
            player.method_5673(slot, class_1799.field_8037);
        }
        player.method_7346();
    }

    @Test
    void actionKeyCyclesTheArmorActionsWithTheLockAndTheSound() {
        class_1799 cape = stack("capa_chestplate");
        player.method_5673(class_1304.field_6174, cape);
        // This id keys the per-item action index that ActionButtonNetworking keeps.
        long id = GeoItem.getOrAssignId(cape, player.method_51469());

        // The first press triggers action_0, moves the index to 1 and starts one action sound on
        // the client.
        press(GLFW.GLFW_KEY_V);
        assertEquals("action_0", controller(cape, "action").getTriggeredAnimationName());
        assertEquals(1, ActionButtonNetworking.getActionIndex(id));
        assertEquals(1, game.client.method_1483().playing().size());
        assertEquals("picasso:capa_som", ((ActionSoundHandler.ActionSound) game.client.method_1483().playing().get(0))
                .method_4775().toString());

        press(GLFW.GLFW_KEY_V); // still locked by the first action's 40 ticks
        assertEquals(1, ActionButtonNetworking.getActionIndex(id));

        game.tick(40); // the lock ends and the sound stops
        assertTrue(game.client.method_1483().playing().isEmpty());
        // After the second action the index wraps from 1 back to 0, since capa has only two
        // actions.
        press(GLFW.GLFW_KEY_V);
        assertEquals("action_1", controller(cape, "action").getTriggeredAnimationName());
        assertEquals(0, ActionButtonNetworking.getActionIndex(id));
    }

    @Test
    void aLateActionSoundStartsPartwayIntoItsAudio() throws IOException {
        byte[] audio = new byte[4000];
        for (int i = 0; i < audio.length; i++) {
            // Each byte is i / 100, so the 4000 bytes are 40 runs of 100 equal values.
            audio[i] = (byte) (i / 100);
        }
        java.nio.ByteBuffer data = java.nio.ByteBuffer.wrap(audio);
        net.minecraft.class_4234 stream = new net.minecraft.class_4234() {
            public javax.sound.sampled.AudioFormat method_19719() {
                return new javax.sound.sampled.AudioFormat(1000, 16, 1, true, false); // 1000 frames of 2 bytes a second
            }

            public java.nio.ByteBuffer method_19720(int size) {
                java.nio.ByteBuffer chunk = data.slice();
                // Each read returns at most 300 bytes and advances data by what it returned, so a
                // skip needs several reads.
                chunk.limit(Math.min(size, 300));
                data.position(data.position() + chunk.limit());
                return chunk;
            }

            public void close() {
            }
        };
        // 10 ticks are half a second: 500 frames, 1000 bytes.
        assertSame(stream, ActionSoundHandler.skipAudio(stream, 10));
        // With reads capped at 300, reaching exactly 1000 takes reads such as 300, 300, 300 and a
        // final 100.
        assertEquals(1000, data.position());
    }

    @Test
    void aJewelOnTheActionKeyOrABattleStopsTheArmorActions() {
        class_1799 cape = stack("capa_helmet");
        player.method_5673(class_1304.field_6169, cape);
        long id = GeoItem.getOrAssignId(cape, player.method_51469());
        // With an item held in the off hand the press is refused and the index stays 0.
        player.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8695));
        press(GLFW.GLFW_KEY_V);
        assertEquals(0, ActionButtonNetworking.getActionIndex(id));

        player.method_6122(class_1268.field_5810, class_1799.field_8037);
        // A battle registered for the player also blocks the action; clearing it lets the next
        // press move the index to 1.
        BattleRegistry.INSTANCE.setBattle(player.method_5667(), new PokemonBattle());
        press(GLFW.GLFW_KEY_V);
        assertEquals(0, ActionButtonNetworking.getActionIndex(id));
        BattleRegistry.INSTANCE.setBattle(player.method_5667(), null);
        press(GLFW.GLFW_KEY_V);
        assertEquals(1, ActionButtonNetworking.getActionIndex(id));
    }

    @Test
    void backpackKeyOpensTheEnderChestOnlyWithTheBackpack() {
        var inventory = player.field_7498;
        // Without the backpack worn, B leaves the player's own inventory container open.
        press(GLFW.GLFW_KEY_B);
        assertSame(inventory, player.field_7512);

        // Worn in the chest slot, mochila makes B open a generic container.
        player.method_5673(class_1304.field_6174, stack("mochila"));
        press(GLFW.GLFW_KEY_B);
        assertInstanceOf(class_1707.class, player.field_7512);
    }

    @Test
    void cosmeticKeyPlaysAnActionOnTheLookedAtFrameThenWaits() {
        class_1533 frame = new class_1533(class_1299.field_6043, player.method_51469());
        frame.method_6935(stack("taca"));
        // The frame sits two blocks ahead at eye height, and with yaw 0 and pitch 0 the player
        // looks straight at it.
        frame.method_5814(player.method_23317(), player.method_23320(), player.method_23321() + 2);
        player.method_51469().addEntity(frame);
        game.client.field_1687.addEntity(frame); // the client's copy of the frame
        player.method_36456(0);
        player.method_36457(0);
        AnimationController<?> action = controller(frame.method_6940(), "action");

        press(GLFW.GLFW_KEY_N);
        assertEquals("action_0", action.getTriggeredAnimationName());
        assertEquals(2, action.getTriggerCount()); // on the server, then on the client
        // A second press right away adds no trigger; after 100 ticks the next press triggers on
        // both sides again, 4 in all.
        press(GLFW.GLFW_KEY_N);
        assertEquals(2, action.getTriggerCount());
        game.tick(100);
        press(GLFW.GLFW_KEY_N);
        assertEquals(4, action.getTriggerCount());
        // Removed so later tests do not see the frame.
        frame.method_31472();
    }

    @Test
    void gauntletWheelSendsTheSlotAndPlaysTheFlashAndShake() throws Exception {
        class_1799 gauntlet = new class_1799(class_1802.field_8477);
        class_2487 data = new class_2487();
        data.method_10569(WheelSlots.WHEEL_KEY, WheelSlots.NONE);
        // The gauntlet carries the wheel key set to NONE in its custom data and is held by both
        // the server and client player.
        gauntlet.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        player.method_6122(class_1268.field_5808, gauntlet);
        game.client.field_1724.method_6122(class_1268.field_5808, gauntlet);

        class_3675.class_306 g = class_3675.class_307.field_1668.method_1447(GLFW.GLFW_KEY_G);
        // Holding G for one tick opens a screen, which is closed before the selection is sent.
        class_304.method_1416(g, true);
        game.tick(1);
        class_304.method_1416(g, false);
        assertTrue(game.client.field_1755 != null);
        game.client.method_1507(null);

        ClientPlayNetworking.send(new WheelPackets.SelectPacket(3)); // what the wheel sends on release
        assertEquals(3, WheelSlots.wheelIndexOf(gauntlet));
        // The overlay colour is slot 3's colour with the top bit set, 0x80000000.
        assertEquals(0x80000000 | WheelSlots.colorOf(3), wheelField("overlayColor"));
        float yaw = game.client.field_1724.method_36454();
        game.tick(1);
        // One tick after selection the shake reads 11 and the client's yaw has moved; the last 12
        // ticks outlast the 11 left.
        assertEquals(11, wheelField("shakeTicks"));
        assertTrue(yaw != game.client.field_1724.method_36454());
        game.tick(12);
    }

    static int wheelField(String name) throws ReflectiveOperationException {
        Field field = GauntletWheel.class.getDeclaredField(name);
        // setAccessible lets the test read a static int the class does not expose.
        field.setAccessible(true);
        return field.getInt(null);
    }

    @Test
    void effectKeyFlipsWaterWalkingForThePlayer() {
        UUID id = player.method_5667();
        // X toggles the setting for this UUID: the first press disables water walking and the
        // second enables it again.
        press(GLFW.GLFW_KEY_X);
        assertTrue(ArmorCategories.isWaterWalkingDisabled(id));
        press(GLFW.GLFW_KEY_X);
        assertFalse(ArmorCategories.isWaterWalkingDisabled(id));
    }

    @Test
    void detectedPokemonGlowForTheSentDuration() {
        // The capa helmet belongs to the detector category, so wearing it turns glow detection on.
        player.method_5673(class_1304.field_6169, stack("capa_helmet"));
        PokemonEntity pokemon = new PokemonEntity(player.method_51469(), new Pokemon("Pikachu", null));
        pokemon.method_5814(player.method_23317() + 3, player.method_23318(), player.method_23321());
        // Placed 3 blocks along x.
        pokemon.method_5875(true); // it stays beside the player (there is no ground here)
        player.method_51469().addEntity(pokemon);
        // After 40 ticks the glow is active; with the helmet off, 61 more ticks let it lapse.
        game.tick(40);
        assertTrue(TimedEffects.isActive(pokemon.method_5628()));
        player.method_5673(class_1304.field_6169, class_1799.field_8037);
        game.tick(61);
        assertFalse(TimedEffects.isActive(pokemon.method_5628()));
        pokemon.method_31472();
    }

    @Test
    void aProtectedItemCannotGoIntoAnEmptyFrame() {
        class_1533 frame = new class_1533(class_1299.field_6043, player.method_51469());
        player.method_6122(class_1268.field_5808, stack("quadro"));
        // On an empty frame some listener returns a non-pass result for quadro; on a frame already
        // holding a diamond every listener passes.
        assertEquals(class_1269.field_5814, useOn(frame));
        frame.method_6935(new class_1799(class_1802.field_8477));
        assertEquals(class_1269.field_5811, useOn(frame));
    }

    @Test
    void antiCapZeroesTheIvsOfTheOwnPokemonOnly() {
        Pokemon mine = new Pokemon("Eevee", player.method_5667());
        Pokemon theirs = new Pokemon("Mew", UUID.randomUUID());
        for (Stats stat : Stats.values()) {
            mine.getIvs().set(stat, 31);
            theirs.getIvs().set(stat, 31);
        }
        class_1799 cap = stack("anti_cap");
        // Two caps: using one on another owner's Pokémon changes nothing and takes nothing, then
        // using one on the player's own zeroes every IV and leaves 1.
        cap.method_7939(2);
        player.method_6122(class_1268.field_5808, cap);

        useOn(new PokemonEntity(player.method_51469(), theirs));
        assertEquals(31, theirs.getIvs().getEffectiveBattleIV(Stats.SPEED));
        useOn(new PokemonEntity(player.method_51469(), mine));
        for (Stats stat : Stats.values()) {
            assertEquals(0, mine.getIvs().getEffectiveBattleIV(stat));
        }
        assertEquals(1, cap.method_7947());
    }

    @Test
    void antiCapMenuZeroesOneStatWhileTheCapIsInHandAndGivesNoIcon() {
        Pokemon mine = new Pokemon("Eevee", player.method_5667());
        for (Stats stat : Stats.values()) {
            mine.getIvs().set(stat, 31);
        }
        class_1799 cap = stack("anti_cap_um");
        // Three caps; use opens a menu, and clicking slot 1 zeroes HP and consumes one cap,
        // leaving 2.
        cap.method_7939(3);
        player.method_6122(class_1268.field_5808, cap);
        PokemonEntity pokemon = new PokemonEntity(player.method_51469(), mine);
        useOn(pokemon);
        player.field_7512.method_7593(1, 0, class_1713.field_7790, player);
        assertEquals(0, mine.getIvs().getEffectiveBattleIV(Stats.HP));
        assertEquals(2, cap.method_7947());

        useOn(pokemon);
        player.field_7512.method_7593(1, 0, class_1713.field_7790, player); // already 0: the icon stays put
        // The cursor stays empty, so the click did not pick up the icon.
        assertTrue(player.field_7512.method_34255().method_7960());
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        player.field_7512.method_7593(2, 0, class_1713.field_7790, player); // no cap in hand: nothing changes
        assertEquals(31, mine.getIvs().getEffectiveBattleIV(Stats.ATTACK));
    }

    @Test
    void storageItemsOpenThePcWithItsActionsAndTheEnderChest() {
        class_1799 pc = stack("pc_portatil");
        player.method_6122(class_1268.field_5808, pc);
        // Using pc_portatil runs /pc, so a link appears, and plays action_0; after the link is
        // removed, 5 ticks bring action_1.
        use();
        assertTrue(PCLinkManager.INSTANCE.getLink(player.method_5667()) != null);
        assertEquals("action_0", controller(pc, "action").getTriggeredAnimationName());
        PCLinkManager.INSTANCE.removeLink(player.method_5667());
        game.tick(5);
        assertEquals("action_1", controller(pc, "action").getTriggeredAnimationName());

        var inventory = player.field_7498;
        // Used from the hand, mochila opens a container in place of the inventory.
        player.method_6122(class_1268.field_5808, stack("mochila"));
        use();
        assertNotSame(inventory, player.field_7512);
    }

    @Test
    void luckPermsNodesAreRefusedWithoutLuckPerms() {
        // Both permission helpers return false because LuckPerms is not present in this host.
        assertFalse(LuckPermsHelper.setTransientPermissions(player.method_5667(), java.util.List.of("picasso.command.chest"), true));
        assertFalse(PermissionNodes.setTransientNodes(player.method_5667(), java.util.List.of("picasso.command.chest"), true));
    }

    /** Right-click on an entity: the first listener that does not pass decides. */
    static class_1269 useOn(class_1297 entity) {
        // Listeners are asked in registration order with a null hit result.
        for (UseEntityCallback listener : UseEntityCallback.EVENT.listeners()) {
            class_1269 result = listener.interact(player, player.method_51469(), class_1268.field_5808, entity, null);
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return class_1269.field_5811;
    }

    static void use() {
        // Same loop as useOn, for item use; the deciding result is discarded, since only its side
        // effects matter.
        for (UseItemCallback listener : UseItemCallback.EVENT.listeners()) {
            class_1271<class_1799> result = listener.interact(player, player.method_51469(), class_1268.field_5808);
            if (result.method_5467() != class_1269.field_5811) {
                return;
            }
        }
    }
}
