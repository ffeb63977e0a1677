/*
 * Registers a sword, a bow, a trident-class weapon and an armour set from JSON, then drives them
 * as the joined player. It covers attack and action-key animations on weapon and armour, the bow's
 * arrow use and cooldown, and projectile damage. It also covers the thrown trident's stack,
 * placing a weapon as a decoration, model locators, render-side culling and the cosmetic animation
 * interval. Animation checks read the controller of each stack's own manager, found through its
 * GeckoLib id, so two stacks of one item are checked separately. Mixins are tested either by
 * building their target through MixinHarness or by calling a handler by name.
 */
package com.valrilin.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.valrilin.items.bedrockparticle.LocatorParticles;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.Loopback;
import net.fabricmc.loader.impl.launch.HostLauncher;
import com.valrilin.items.mixin.MixinHarness;
import com.valrilin.items.mixin.PicassoRenderSidesMixin;
import com.valrilin.items.mixin.PicassoTridentEntityMixin;
import com.valrilin.items.mixin.WeaponSwingMixin;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1685;
import net.minecraft.class_1937;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_7923;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Weapons from their definitions, used by the joined player. */
class GeckoWeaponTest {
    /**
     * Plain JSON that Gson reads into ItemDefinition. The blade's two action animations are
     * triggered as action_0 and action_1, and the armour set's as weapon_action_0 and
     * weapon_action_1. The armour set also yields the item heroi_chestplate that the tests look
     * up.
     */
    private static final String[] DEFINITIONS = {
        "{\"id\":\"blade\",\"type\":\"geckolib_weapon\",\"name\":\"Lâmina\",\"weapon_class\":\"sword\","
            + "\"attack_animation\":\"swing\",\"defend_animation\":\"block\",\"action_animations\":[\"hide\",\"show\"],"
            + "\"reveal_on_attack\":true,\"attack_effect_model\":\"slash\",\"attack_effect_animation\":\"play\","
            + "\"attack_effect_duration_ticks\":20,\"placeable\":true,\"render_sides\":\"outside\"}",
        "{\"id\":\"bow\",\"type\":\"geckolib_weapon\",\"name\":\"Arco\",\"weapon_class\":\"bow\","
            + "\"projectile_model\":\"arrow\",\"consumes_arrows\":true,\"fire_cooldown_ticks\":10}",
        "{\"id\":\"spear\",\"type\":\"geckolib_weapon\",\"name\":\"Lança\",\"weapon_class\":\"trident\"}",
        "{\"id\":\"heroi\",\"type\":\"geckolib_armor_set\",\"name\":\"Herói\",\"attack_animation\":\"punch\","
            + "\"weapon_action_animations\":[\"wa0\",\"wa1\"]}",
    };

    private static HostLauncher.Game game;

    @BeforeAll
    static void start() {
        game = HostLauncher.start(() -> {
            for (String json : DEFINITIONS) {
                // Each parsed definition is registered inside the startup callback, before any
                // test reads the registry.
                PicassoItems.registerDefinition(new Gson().fromJson(json, ItemDefinition.class));
            }
        });
        // registerClient runs only when no client receiver for IntervalPayload.ID exists yet, so a
        // second start in the same process doesn't register it again.
        if (!Loopback.CLIENT_RECEIVERS.has(CosmeticAnimationTimer.IntervalPayload.ID)) CosmeticAnimationTimer.registerClient();
        game.tick(1);
    }

    @AfterEach
    void emptyHands() {
        // Every equipment slot gets field_8037 and the inventory is cleared with method_5448.
        // Without this, armour, weapons and arrows would carry over, and the bow test's first use
        // depends on having no arrows.
        for (class_1304 slot : class_1304.values()) game.player.method_5673(slot, class_1799.field_8037);
        game.player.method_31548().method_5448();
    }

    private static class_1792 item(String path) {
        return class_7923.field_41178.method_10223(class_2960.method_60655("picasso", path));
    }

    /**
     * Returns the very stack placed in the hand, so later controller lookups and item calls act on
     * what the player holds.
     */
    private static class_1799 hold(String path) {
        class_1799 stack = new class_1799(item(path));
        game.player.method_6122(class_1268.field_5808, stack);
        return stack;
    }

    /**
     * GeoItem.getOrAssignId gives the stack its own manager id in the player's world, and the
     * controller comes from that manager. A different stack of the same item has separate
     * controllers, as the swing test shows with swung and blade.
     */
    private static AnimationController<?> controller(class_1799 stack, String name) {
        SingletonGeoAnimatable animatable = (SingletonGeoAnimatable) stack.method_7909();
        return animatable.getAnimatableInstanceCache()
                .getManagerForId(GeoItem.getOrAssignId(stack, game.player.method_51469())).getAnimationControllers().get(name);
    }

    /**
     * Counts entities of the given type in the player's world. The world keeps entities between
     * tests, so callers compare against a count taken just before the action.
     */
    private static long count(Class<? extends class_1297> type) {
        return game.player.method_51469().entities().stream().filter(type::isInstance).count();
    }

    @Test
    void swingPlaysWeaponAndArmorAttackThenRevealsUntilTheActionKeyHides() throws Exception {
        class_1799 blade = hold("blade");
        class_1799 chest = new class_1799(item("heroi_chestplate"));
        game.player.method_5673(class_1304.field_6174, chest);
        // WeaponSwingMixin on a swing: the player, the hand and the swing duration go to AttackAnimations.
        class_3222 swinger = MixinHarness.create(WeaponSwingMixin.class, class_3222.class,
                new Class<?>[] {MinecraftServer.class, class_3218.class, String.class}, game.server, game.player.method_51469(), "S");
        class_1799 swung = new class_1799(item("blade"));
        swinger.method_6122(class_1268.field_5808, swung);
        swinger.method_23667(class_1268.field_5808, false);
        // The triggered name is the controller's key, attack, not the definition's animation name
        // swing.
        assertEquals("attack", controller(swung, "attack").getTriggeredAnimationName());
        // Called directly on the real player with duration 6. Both the held blade and the worn
        // chestplate trigger attack, and reveal_on_attack starts the blade's action controller on
        // action_0.
        AttackAnimations.triggerAttackAnimations(game.player, class_1268.field_5808, 6);
        assertEquals("attack", controller(blade, "attack").getTriggeredAnimationName());
        assertEquals("attack", controller(chest, "attack").getTriggeredAnimationName());
        assertEquals("action_0", controller(blade, "action").getTriggeredAnimationName());
        // After exactly the 6 ticks passed as duration, the action controller moves to action_1.
        game.tick(6);
        assertEquals("action_1", controller(blade, "action").getTriggeredAnimationName());
        // The action-key payload goes through the client loopback to the server, and it brings the
        // blade back to action_0.
        ClientPlayNetworking.send(new WeaponActionNetworking.WeaponActionPayload());
        assertEquals("action_0", controller(blade, "action").getTriggeredAnimationName());
    }

    @Test
    void actionKeyCyclesArmorDefendsOnceAndSpawnsTheEffectWithCooldown() {
        class_1799 blade = hold("blade");
        class_1799 chest = new class_1799(item("heroi_chestplate"));
        game.player.method_5673(class_1304.field_6174, chest);
        long effects = count(PicassoEffectEntity.class);
        // First press: the armour plays weapon_action_0, the blade's defend is triggered once and
        // one effect entity appears.
        ClientPlayNetworking.send(new WeaponActionNetworking.WeaponActionPayload());
        assertEquals("weapon_action_0", controller(chest, "weapon_action").getTriggeredAnimationName());
        assertEquals(1, controller(blade, "defend").getTriggerCount());
        assertEquals(effects + 1, count(PicassoEffectEntity.class));
        // Second press with no tick between: the armour steps on to weapon_action_1, but defend
        // stays at 1 and no second effect appears.
        ClientPlayNetworking.send(new WeaponActionNetworking.WeaponActionPayload());
        assertEquals("weapon_action_1", controller(chest, "weapon_action").getTriggeredAnimationName());
        assertEquals(1, controller(blade, "defend").getTriggerCount());
        assertEquals(effects + 1, count(PicassoEffectEntity.class));
    }

    @Test
    void bowFiresProjectileUsingArrowsThenWaitsItsCooldown() {
        class_1799 bow = hold("bow");
        PicassoGeckoWeaponItem weapon = (PicassoGeckoWeaponItem) bow.method_7909();
        // With no arrows in the inventory, method_23665 on the use result is false.
        assertFalse(weapon.method_7836(game.player.method_51469(), game.player, class_1268.field_5808).method_5467().method_23665());
        game.player.method_31548().method_7394(new class_1799(class_1802.field_8107, 2));
        assertTrue(weapon.method_7836(game.player.method_51469(), game.player, class_1268.field_5808).method_5467().method_23665());
        long projectiles = count(PicassoProjectileEntity.class);
        // Releasing with remaining time 72000 - 20 = 71980 fires one projectile and uses one of
        // the two field_8107, leaving 1.
        weapon.method_7840(bow, game.player.method_51469(), game.player, 72000 - 20);
        assertEquals(projectiles + 1, count(PicassoProjectileEntity.class));
        assertEquals(1, game.player.method_31548().method_18861(class_1802.field_8107));
        // A use straight after firing is refused even though one field_8107 is left, so the
        // refusal does not come from a lack of arrows.
        assertFalse(weapon.method_7836(game.player.method_51469(), game.player, class_1268.field_5808).method_5467().method_23665());
    }

    @Test
    void projectileDamageGrowsWithSpeed() throws Exception {
        class_1799 bow = hold("bow");
        // Speed 1 gives 2 damage and speed 3 gives 6, twice the speed in both cases.
        assertEquals(2f, hitDamage(bow, 1f));
        assertEquals(6f, hitDamage(bow, 3f));
    }

    private static float hitDamage(class_1799 bow, float speed) throws Exception {
        // A new target on each call, so every reading starts from the same health. The damage is
        // 20 minus its method_6032.
        class_3222 target = new class_3222(game.server, game.player.method_51469(), "Target");
        PicassoProjectileEntity projectile = PicassoProjectileEntity.create(game.player.method_51469(), game.player, bow,
                class_2960.method_60655("picasso", "arrow"), false, speed, 1f, false);
        // Exactly that speed: the aim adds a small random spread.
        projectile.method_18799(new class_243(0, 0, speed));
        // method_7454 is looked up as a declared method and made accessible, then invoked with a
        // hit result on the target.
        var onHit = PicassoProjectileEntity.class.getDeclaredMethod("method_7454", class_3966.class);
        onHit.setAccessible(true);
        onHit.invoke(projectile, new class_3966(target));
        return 20f - target.method_6032();
    }

    @Test
    void thrownTridentWeaponKeepsItsStackForTheClient() throws Exception {
        class_1799 spear = new class_1799(item("spear"));
        assertTrue(((PicassoGeckoWeaponItem) spear.method_7909()).isTrident());
        // Built through MixinHarness with PicassoTridentEntityMixin applied, from the player's
        // world, the player and the spear stack. The stack read back through StackAccessor must
        // hold the spear's item.
        class_1685 trident = MixinHarness.create(PicassoTridentEntityMixin.class, class_1685.class,
                new Class<?>[] {class_1937.class, class_1309.class, class_1799.class}, game.player.method_51469(), game.player, spear);
        assertSame(spear.method_7909(), ((StackAccessor) trident).picasso$getStack().method_7909());
    }

    @Test
    void placeableWeaponPlacesDecorationFacingThePlayer() {
        class_1799 blade = hold("blade");
        game.player.method_36456(90f);
        class_2338 pos = new class_2338(0, 64, 0);
        // The hit is on face field_11036 at the point method_24953 gives for (0,64,0).
        var hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        blade.method_7909().method_7884(new class_1838(game.player, class_1268.field_5808, hit));
        List<PicassoDecorationEntity> placed = game.player.method_51469().entities().stream()
                .filter(PicassoDecorationEntity.class::isInstance).map(PicassoDecorationEntity.class::cast).toList();
        // Exactly one decoration is in the world, and its spin equals the player's yaw of 90.
        assertEquals(1, placed.size());
        assertEquals(90f, placed.get(0).getSpinDegrees());
    }

    @Test
    void defendParticleLocatorIsFoundInTheModel() {
        class_2960 model = class_2960.method_60655("picasso", "geo/item/blade.geo.json");
        // A geo model put straight into the client's resource manager, with bone tip carrying
        // locator spark at offset [2,14,-1].
        class_310.method_1551().resourceManager.put(model, "{\"minecraft:geometry\":[{\"bones\":["
                + "{\"name\":\"root\"},{\"name\":\"tip\",\"locators\":{\"spark\":{\"offset\":[2,14,-1]}}}]}]}");
        var placement = LocatorParticles.findLocator(model, "spark").orElseThrow();
        // The placement keeps the bone name and flips the sign of x only, so [2,14,-1] becomes -2,
        // 14, -1.
        assertEquals(new LocatorParticles.Placement("tip", -2f, 14f, -1f), placement);
        assertTrue(LocatorParticles.findLocator(model, "other").isEmpty());
    }

    @Test
    void outsideRenderSidesCullTheWeaponTextureOnly() throws Exception {
        // A GeoModel built with PicassoRenderSidesMixin applied and no constructor arguments.
        // picasso$outsideOnly is then called by name with a cancellable callback for
        // getRenderType.
        Object model = MixinHarness.create(PicassoRenderSidesMixin.class, GeoModel.class, new Class<?>[0]);
        CallbackInfoReturnable<class_1921> blade = new CallbackInfoReturnable<>("getRenderType", true);
        MixinHarness.call(model, "picasso$outsideOnly", item("blade"), class_2960.method_60655("picasso", "textures/item/blade.png"), blade);
        // The blade, whose render_sides is outside, gets its callback cancelled. The bow has no
        // render_sides and leaves the callback uncancelled.
        assertTrue(blade.isCancelled());
        CallbackInfoReturnable<class_1921> bow = new CallbackInfoReturnable<>("getRenderType", true);
        MixinHarness.call(model, "picasso$outsideOnly", item("bow"), class_2960.method_60655("picasso", "textures/item/bow.png"), bow);
        assertFalse(bow.isCancelled());
    }

    @Test
    void scaleTicksFollowsTheIntervalAndRefusesAnInvalidOne() {
        // A null result means 3000 was accepted. With it, 100 ticks scale to 3000 and 200 to 6000,
        // which is 30 per tick.
        assertNull(CosmeticAnimationTimer.setInterval(3000, game.server));
        assertEquals(3000, CosmeticAnimationTimer.scaleTicks(100));
        assertEquals(6000, CosmeticAnimationTimer.scaleTicks(200));
        // Interval 0 is refused with a non-null result, and the previous scaling stays, so 100
        // still gives 3000.
        assertNotNull(CosmeticAnimationTimer.setInterval(0, game.server));
        assertEquals(3000, CosmeticAnimationTimer.scaleTicks(100));
    }
}
