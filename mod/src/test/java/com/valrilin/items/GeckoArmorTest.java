/*
 * Exercises armor built from JSON set definitions on a started game host with one joined player.
 * The categories file is written before the game starts, and the start callback registers two sets
 * plus a plain repair item. Tests wear pieces, change player state, then read back animations,
 * mixin results, tooltips and network packets. MixinHarness.create builds an object of a target
 * class from a mixin class and constructor arguments, and MixinHarness.call invokes its methods by
 * name, with Mixin callback objects passed where an injection point expects them. After each test,
 * every slot is emptied and flying cleared before a tick, so equipment never carries over.
 */
package com.valrilin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.impl.networking.Loopback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.HostLauncher;
import com.valrilin.items.mixin.ElytraGlideDamageMixin;
import com.valrilin.items.mixin.ElytraGlideMixin;
import com.valrilin.items.mixin.ElytraStartGlideMixin;
import com.valrilin.items.mixin.MixinHarness;
import com.valrilin.items.mixin.PicassoAnvilRepairMixin;
import com.valrilin.items.mixin.PicassoArmorDurabilityMixin;
import com.valrilin.items.mixin.PicassoXpBoostMixin;
import com.valrilin.items.mixin.WaterWalkingMixin;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2378;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import net.minecraft.server.MinecraftServer;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4050;
import net.minecraft.class_7923;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.constant.DataTickets;

/** Armor from a set definition, worn by the joined player: loops, actions, effects, tooltips, flight and glide. */
class GeckoArmorTest {
    /**
     * no_leggings makes the test expect no heroi_leggings item. fly_open_step and glide_open_step
     * of 0 are what the flight and glide tests read back as action_0. The three action names give
     * action indices 0 to 2.
     */
    private static final String SET = "{\"id\":\"heroi\",\"type\":\"geckolib_armor_set\",\"name\":\"Herói\",\"armor\":3,"
            + "\"durability\":100,\"idle_animation\":\"idle\",\"walk_animation\":\"walk\",\"sneak_animation\":\"sneak\","
            + "\"glide_animation\":\"glide\",\"flying_animation\":\"fly\",\"action_animations\":[\"open\",\"close\",\"wave\"],"
            + "\"elytra\":true,\"elytra_free_gliding\":true,\"water_walking\":true,\"hide_player_body\":true,"
            + "\"fly_open_step\":0,\"glide_open_step\":0,\"no_leggings\":true}";
    /**
     * Has no elytra or water-walking flags, so its pieces act as the negative case in the glide,
     * damage and water tests. Its durability of 50 drives the clamp numbers.
     */
    private static final String MASK = "{\"id\":\"mask\",\"type\":\"geckolib_armor_set\",\"name\":\"Máscara\","
            + "\"hide_player_head\":true,\"idle_animation\":\"idle\",\"durability\":50}";
    /**
     * The wildcard puts every heroi_ piece in the heroi category and leaves every mask piece out.
     * xp_boost 50 turns 10 experience into 15. The chestplate gets its own description text, while
     * the other pieces get the general text.
     */
    private static final String CATEGORIES = "{\"categories\":{\"heroi\":{\"items\":[\"picasso:heroi_*\"],\"xp_boost\":50,"
            + "\"tooltip\":[[{\"text\":\"Herói \",\"color\":16755200},{\"text\":\"+50% XP\",\"color\":65280}]],"
            + "\"description\":{\"text\":\"Armadura do Herói\",\"chestplate\":\"Peitoral do Herói\",\"color\":16755200}}}}";

    private static HostLauncher.Game game;

    @BeforeAll
    static void start() throws Exception {
        // The file is written before the game starts, so the categories are in place for the first
        // test.
        Path config = FabricLoader.getInstance().getConfigDir().resolve("picasso");
        Files.createDirectories(config);
        Files.writeString(config.resolve("armor_categories.json"), CATEGORIES);
        // malha_do_heroi is a plain item registered only to serve as the repair material in the
        // anvil test.
        game = HostLauncher.start(() -> {
            PicassoItems.registerDefinition(new Gson().fromJson(SET, ItemDefinition.class));
            PicassoItems.registerDefinition(new Gson().fromJson(MASK, ItemDefinition.class));
            class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("picasso", "malha_do_heroi"),
                    new class_1792(new class_1792.class_1793()));
        });
        // The client entrypoint's receivers, when it does not register them itself.
        if (!Loopback.CLIENT_RECEIVERS.has(FlyingSync.FlyingSyncPacket.ID)) FlyingClient.register();
        if (!Loopback.CLIENT_RECEIVERS.has(ArmorTooltipPackets.Payload.ID)) ArmorTooltipHandler.registerHandlers();
        game.tick(1);
    }

    @AfterEach
    void undress() {
        // Setting every slot to the empty stack and clearing field_7479 undoes both wearing and
        // flight. The tick lets the server's per-tick handlers see the bare player before the next
        // test.
        for (class_1304 slot : class_1304.values()) game.player.method_5673(slot, class_1799.field_8037);
        game.player.method_31549().field_7479 = false;
        game.tick(1);
    }

    /**
     * Returns null for an unregistered id, which the leggings check relies on.
     */
    private static class_1792 item(String path) {
        return class_7923.field_41178.method_10223(class_2960.method_60655("picasso", path));
    }

    private static class_1799 wear(class_1304 slot, String path) {
        class_1799 stack = new class_1799(item(path));
        game.player.method_5673(slot, stack);
        return stack;
    }

    /**
     * getOrAssignId gives the stack an id in the player's world if it has none, so the manager
     * found here is the same one the animation calls for that stack use.
     */
    private static AnimatableManager<PicassoGeckoArmorItem> manager(class_1799 stack) {
        PicassoGeckoArmorItem armor = (PicassoGeckoArmorItem) stack.method_7909();
        return armor.getAnimatableInstanceCache().getManagerForId(GeoItem.getOrAssignId(stack, game.player.method_51469()));
    }

    /** The loop the idle controller picks for the wearer, as one render frame would. */
    private static String loop(class_1799 stack) {
        AnimatableManager<PicassoGeckoArmorItem> manager = manager(stack);
        AnimationState<PicassoGeckoArmorItem> state = new AnimationState<>((PicassoGeckoArmorItem) stack.method_7909());
        // The entity ticket hands the controller the player, whose movement, pose and glide state
        // choose the loop.
        state.setData(DataTickets.ENTITY, game.player);
        manager.handleAnimations(state);
        var current = manager.getAnimationControllers().get("idle").getCurrentAnimation();
        // Null when the idle controller is playing nothing.
        return current == null ? null : current.animation().name();
    }

    private static String triggered(class_1799 stack, String controller) {
        AnimationController<PicassoGeckoArmorItem> c = manager(stack).getAnimationControllers().get(controller);
        // Reads the name of the last animation triggered on the named controller, which is how the
        // action steps are observed.
        return c.getTriggeredAnimationName();
    }

    @Test
    void setYieldsItsPiecesThatLoopByWearerStateAndPlayActions() throws Exception {
        for (String piece : List.of("heroi_helmet", "heroi_chestplate", "heroi_boots")) {
            assertInstanceOf(PicassoGeckoArmorItem.class, item(piece));
        }
        assertNull(class_7923.field_41178.method_10223(class_2960.method_60655("picasso", "heroi_leggings")));

        class_1799 chest = wear(class_1304.field_6174, "heroi_chestplate");
        assertEquals("idle", loop(chest));
        // A speed of 0.3 on field_42108 switches the loop to walk, and setting it back to 0 clears
        // that before the pose checks.
        game.player.field_42108.method_48567(0.3f);
        assertEquals("walk", loop(chest));
        game.player.field_42108.method_48567(0f);
        game.player.method_18380(class_4050.field_18081);
        assertEquals("sneak", loop(chest));
        game.player.method_18380(class_4050.field_18076);
        // The setter is private, so reflection with setAccessible is needed to start and stop
        // gliding directly.
        var setFallFlying = class_1309.class.getDeclaredMethod("setFallFlying", boolean.class);
        setFallFlying.setAccessible(true);
        setFallFlying.invoke(game.player, true);
        assertEquals("glide", loop(chest));
        setFallFlying.invoke(game.player, false);

        ((PicassoGeckoArmorItem) chest.method_7909()).triggerAction(game.player, GeoItem.getId(chest), 1);
        assertEquals("action_1", triggered(chest, "action"));
    }

    @Test
    void elytraPiecesGlideFreely() {
        PicassoGeckoArmorItem chest = (PicassoGeckoArmorItem) item("heroi_chestplate");
        assertTrue(chest.isElytra());
        assertTrue(chest.hasFreeGliding());
        assertFalse(((PicassoGeckoArmorItem) item("mask_chestplate")).isElytra());
    }

    @Test
    void glideDamageIsSkippedAndPicassoArmorNeverBreaks() throws Exception {
        // Each mixin is built on a server player with its own name. picasso$actsAsElytra answers
        // for the given stack and item, true for the heroi chestplate and false for the mask
        // chestplate.
        Object glide = MixinHarness.create(ElytraGlideMixin.class, class_3222.class,
                new Class<?>[] {MinecraftServer.class, class_3218.class, String.class}, game.server, game.player.method_51469(), "G");
        class_1799 heroi = new class_1799(item("heroi_chestplate"));
        class_1799 mask = new class_1799(item("mask_chestplate"));
        assertEquals(true, MixinHarness.call(glide, "picasso$actsAsElytra", heroi, class_1802.field_8833));
        assertEquals(false, MixinHarness.call(glide, "picasso$actsAsElytra", mask, class_1802.field_8833));
        Object start = MixinHarness.create(ElytraStartGlideMixin.class, class_3222.class,
                new Class<?>[] {MinecraftServer.class, class_3218.class, String.class}, game.server, game.player.method_51469(), "S");
        assertEquals(true, MixinHarness.call(start, "picasso$actsAsElytra", heroi, class_1802.field_8833));
        Object glideDamage = MixinHarness.create(ElytraGlideDamageMixin.class, class_3222.class,
                new Class<?>[] {MinecraftServer.class, class_3218.class, String.class}, game.server, game.player.method_51469(), "D");
        // One point of glide damage is offered to each stack: the free-gliding heroi piece keeps 0
        // damage while the mask piece takes the point.
        MixinHarness.call(glideDamage, "picasso$skipFreeGlidingDamage", heroi, 1, game.player, class_1304.field_6174);
        MixinHarness.call(glideDamage, "picasso$skipFreeGlidingDamage", mask, 1, game.player, class_1304.field_6174);
        assertEquals(0, heroi.method_7919());
        assertEquals(1, mask.method_7919());

        class_1799 worn = MixinHarness.create(PicassoArmorDurabilityMixin.class, class_1799.class,
                new Class<?>[] {class_1935.class}, item("mask_chestplate"));
        // With the definition's durability of 50, damage 47 leaves 3 points and 2 of the requested
        // 5 get through. Damage 49 leaves 1 and none get through, so the piece stops one short of
        // breaking. The elytra piece lets no damage through at all.
        worn.method_7974(47);
        assertEquals(2, MixinHarness.call(worn, "picasso$clampArmorDamage", 5));
        worn.method_7974(49);
        assertEquals(0, MixinHarness.call(worn, "picasso$clampArmorDamage", 5));
        class_1799 elytra = MixinHarness.create(PicassoArmorDurabilityMixin.class, class_1799.class,
                new Class<?>[] {class_1935.class}, item("heroi_chestplate"));
        assertEquals(0, MixinHarness.call(elytra, "picasso$clampArmorDamage", 5));
    }

    @Test
    void anvilRepairsPicassoArmorOnlyWithMalhaDoHeroiAtOneLevel() throws Exception {
        class_1706 anvil = MixinHarness.create(PicassoAnvilRepairMixin.class, class_1706.class,
                new Class<?>[] {int.class, class_1661.class}, 1, game.player.method_31548());
        class_1799 damaged = new class_1799(item("mask_chestplate"));
        damaged.method_7974(30);
        // Slot 0 holds the damaged piece and slot 1 the material. With a different item in slot 1,
        // the callback is cancelled and the output slot stays empty.
        anvil.method_7611(0).method_53512(damaged);
        anvil.method_7611(1).method_53512(new class_1799(class_1802.field_8477));
        CallbackInfo ci = new CallbackInfo("method_24928", true);
        MixinHarness.call(anvil, "picasso$blockNonMalhaInteractions", ci);
        assertTrue(ci.isCancelled());
        assertTrue(anvil.method_7611(2).method_7677().method_7960());

        // With malha_do_heroi as material, the output comes back fully repaired at a cost of one
        // level.
        anvil.method_7611(1).method_53512(new class_1799(item("malha_do_heroi")));
        MixinHarness.call(anvil, "picasso$blockNonMalhaInteractions", new CallbackInfo("method_24928", true));
        assertEquals(0, anvil.method_7611(2).method_7677().method_7919());
        assertEquals(1, anvil.method_17402());
    }

    @Test
    void waterWalkingFollowsThePiecesAndTheToggle() throws Exception {
        class_3222 walker = MixinHarness.create(WaterWalkingMixin.class, class_3222.class,
                new Class<?>[] {MinecraftServer.class, class_3218.class, String.class}, game.server, game.player.method_51469(), "W");
        assertFalse(walksOnWater(walker));
        walker.method_5673(class_1304.field_6166, new class_1799(item("heroi_boots")));
        assertTrue(ArmorCategories.isWaterWalker(walker));
        assertTrue(walksOnWater(walker));
        // The toggle returns false here, and the player then counts as disabled, so walking stops
        // until setEffectState turns it back on.
        assertFalse(ArmorCategories.toggleEffectState(walker.method_5667()));
        assertTrue(ArmorCategories.isWaterWalkingDisabled(walker.method_5667()));
        assertFalse(walksOnWater(walker));
        ArmorCategories.setEffectState(walker.method_5667(), true);
        assertTrue(walksOnWater(walker));
    }

    private static boolean walksOnWater(Object walker) throws Exception {
        // The callback starts at false, so the result is true only when the mixin sets it for the
        // given fluid state.
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("method_26319", true, false);
        MixinHarness.call(walker, "picasso$walkOnWater", class_3612.field_15910.method_15785(), cir);
        return cir.getReturnValueZ();
    }

    @Test
    void xpBoostAndHiddenBodyAndHead() throws Exception {
        class_3222 gainer = MixinHarness.create(PicassoXpBoostMixin.class, class_3222.class,
                new Class<?>[] {MinecraftServer.class, class_3218.class, String.class}, game.server, game.player.method_51469(), "X");
        // Without the category chestplate, 10 stays 10. With it, the 50 percent boost gives 15,
        // while a negative amount passes through unchanged.
        assertEquals(10, MixinHarness.call(gainer, "picasso$boostExperience", 10));
        gainer.method_5673(class_1304.field_6174, new class_1799(item("heroi_chestplate")));
        assertEquals(15, MixinHarness.call(gainer, "picasso$boostExperience", 10));
        assertEquals(-4, MixinHarness.call(gainer, "picasso$boostExperience", -4));

        class_3222 player = game.player;
        assertFalse(OversizedArmorCheck.isOversizedArmor(player));
        wear(class_1304.field_6174, "heroi_chestplate");
        // hide_player_body on the heroi set makes its chestplate count as oversized, but only the
        // mask's hide_player_head makes hidesHead true.
        assertTrue(OversizedArmorCheck.isOversizedArmor(player));
        assertFalse(OversizedArmorCheck.hidesHead(player));
        wear(class_1304.field_6169, "mask_helmet");
        assertTrue(OversizedArmorCheck.hidesHead(player));
    }

    @Test
    void serverTooltipJsonGivesCategoryLinesAndDisplayName() {
        class_1799 chest = new class_1799(item("heroi_chestplate"));
        assertEquals("Peitoral do Herói", ArmorTooltipHandler.buildTooltip(chest).getString());
        assertEquals("Armadura do Herói", ArmorTooltipHandler.buildTooltip(new class_1799(item("heroi_boots"))).getString());
        // The mask belongs to no category, so it gets no server tooltip at all.
        assertNull(ArmorTooltipHandler.buildTooltip(new class_1799(item("mask_helmet"))));
        List<class_2561> lines = new ArrayList<>(List.of(class_2561.method_43470("Picasso")));
        // The list starts with one line, and after the event it holds only the category line with
        // its two text parts joined. That shows the listener replaced the existing line rather
        // than appending to it.
        ItemTooltipCallback.EVENT.fire(l -> l.getTooltip(chest, null, null, lines));
        assertEquals(List.of("Herói +50% XP"), lines.stream().map(class_2561::getString).toList());
    }

    @Test
    void unreadableCategoriesFileKeepsThePreviousCategories() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("picasso").resolve("armor_categories.json");
        class_1799 chest = new class_1799(item("heroi_chestplate"));
        Files.writeString(file, "{ broken");
        try {
            // A file that fails to parse makes reload return -1 and keeps the heroi category.
            // Restoring the file in finally lets the final reload report one category.
            assertEquals(-1, ArmorCategories.reload(game.player.method_5671()));
            assertEquals(List.of("heroi"), ArmorCategories.categoriesOf(chest));
        } finally {
            Files.writeString(file, CATEGORIES);
        }
        assertEquals(1, ArmorCategories.reload(game.player.method_5671()));
    }

    @Test
    void flightStartPlaysFlyOpenStepAndOthersSeeTheFlyingFlag() {
        class_1799 chest = wear(class_1304.field_6174, "heroi_chestplate");
        // Setting the flying flag and ticking is enough for the client side, reached over the
        // loopback, to see the flier. The fly loop plays, and fly_open_step 0 shows as action_0.
        game.player.method_31549().field_7479 = true;
        game.tick(1);
        assertTrue(FlyingClient.isFlying(game.player.method_5628()));
        assertEquals("fly", loop(chest));
        assertEquals("action_0", triggered(chest, "action"));
        // a player who joins later is sent the flier's state
        class_3222 watcher = new class_3222(game.server, game.player.method_51469(), "Watcher");
        // Joining and then leaving records what the server sent the watcher, which must include
        // the flier's id with the flying flag set.
        game.server.method_3760().join(watcher);
        game.server.method_3760().leave(watcher);
        assertTrue(Loopback.sentTo(watcher).contains(new FlyingSync.FlyingSyncPacket(game.player.method_5628(), true)));
    }

    @Test
    void glideStartAndStopPlayTheGlideSteps() throws Exception {
        class_1799 chest = wear(class_1304.field_6174, "heroi_chestplate");
        // two presses of the action key (open, close) leave the piece closed at its third step
        long id = GeoItem.getOrAssignId(chest, game.player.method_51469());
        for (int i = 0; i < 2; i++) {
            // Each press reads the current action index for the stack id, and 3 is the number of
            // actions in the set.
            ActionButtonNetworking.triggerArmorAction(game.player, (PicassoGeckoArmorItem) chest.method_7909(), id,
                    ActionButtonNetworking.getActionIndex(id), 3);
        }
        var setFallFlying = class_1309.class.getDeclaredMethod("setFallFlying", boolean.class);
        setFallFlying.setAccessible(true);
        // Only the end-of-tick handlers run: the stand-in applies no ElytraGlideMixin, so a world tick would end the glide.
        setFallFlying.invoke(game.player, true);
        ServerTickEvents.END_SERVER_TICK.fire(l -> l.onEndTick(game.server));
        // Starting a glide plays glide_open_step 0 as action_0, and stopping it is expected to
        // trigger action_1.
        assertEquals("action_0", triggered(chest, "action"));
        setFallFlying.invoke(game.player, false);
        ServerTickEvents.END_SERVER_TICK.fire(l -> l.onEndTick(game.server));
        assertEquals("action_1", triggered(chest, "action"));
    }
}
