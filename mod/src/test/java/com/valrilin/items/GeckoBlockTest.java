/*
 * Drives GeckoLib-backed blocks built from their definitions, all through one game that is started
 * once for the class. The blocks are a chest that loops idle and plays an action on use, a step
 * plate whose retrigger waits for a cooldown, a crate that opens only for a key carrying a
 * matching name, and a bunk bed two columns wide. Each test places its blocks at its own positions
 * in the same shared world. place puts a block down by using its item, and action reads the
 * "action" controller's triggered name and trigger count, which the assertions check.
 */
package com.valrilin.items;

import static com.valrilin.javaitems.Interact.definition;
import static com.valrilin.javaitems.Interact.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrilin.javaitems.Interact;

import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;

class GeckoBlockTest {
    /**
     * Static because start creates the game once and every test shares it. player and world are
     * taken from it there, with world being the player's method_37908 cast to class_3218.
     */
    static HostLauncher.Game game;
    static class_3222 player;
    static class_3218 world;

    @BeforeAll
    static void start() {
        // The definitions are registered inside the callback handed to HostLauncher.start. The
        // bunk's bed_width 2 and bed_length 3 are what the bed test checks as two columns of three
        // positions.
        game = HostLauncher.start(() -> {
            PicassoItems.registerDefinition(definition("{id:'chest_anim',type:'geckolib_block',name:'Chest',"
                    + "idle_animation:'idle',action_animation:'open'}"));
            PicassoItems.registerDefinition(definition("{id:'plate',type:'geckolib_block',name:'Plate',"
                    + "action_animation:'press',trigger_on_step:true}"));
            PicassoItems.registerDefinition(definition("{id:'crate',type:'geckolib_block',name:'Crate',"
                    + "action_animation:'open',requires_pebbles_key:true}"));
            PicassoItems.registerDefinition(definition("{id:'bunk',type:'geckolib_bed',name:'Bunk',"
                    + "bed_width:2,bed_length:3,sleep_points:[[8,4,0],[8,4,0]]}"));
        });
        player = game.player;
        world = (class_3218) player.method_37908();
        // Calls method_8652 with one block state for each x and z from -4 to 8, which is 13 by 13
        // = 169 positions at y 0. That covers every x and z the tests place at.
        for (int x = -4; x <= 8; x++) {
            for (int z = -4; z <= 8; z++) {
                world.method_8652(new class_2338(x, 0, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        // This position and yaw are shared player state. The crate test later moves the player and
        // resets only the pitch, and the bed test moves it again, so a test can't rely on this
        // position.
        player.method_5814(2.5, 1, 7.5);
        player.method_36456(180); // looking north
    }

    @AfterAll
    static void stop() {
        game.stop();
    }

    /**
     * Looks up the block registered as picasso:id. place and the bed test compare against it with
     * assertSame, so identity matters, not just equality.
     */
    static class_2248 block(String id) {
        return class_7923.field_41175.method_10223(class_2960.method_60655("picasso", id));
    }

    /**
     * Puts the id's item in hand field_5808, then uses it against pos.method_10074() on face
     * field_11036. It asserts the block landed at pos itself, so a failed placement stops the test
     * here rather than at the cast.
     */
    static PicassoGeckoBlockEntity place(String id, class_2338 pos) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655("picasso", id));
        player.method_6122(class_1268.field_5808, new class_1799(item));
        Interact.use(player, hit(pos.method_10074(), class_2350.field_11036));
        assertSame(block(id), world.method_8320(pos).method_26204());
        return (PicassoGeckoBlockEntity) world.method_8321(pos);
    }

    /**
     * Manager 0 is the same one the chest test drives by hand. Its "action" controller holds the
     * last triggered animation and how many times it was triggered.
     */
    static AnimationController<?> action(PicassoGeckoBlockEntity be) {
        return be.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get("action");
    }

    /**
     * Unlike place, this uses the stack against pos itself, on face field_11035. The given stack
     * replaces whatever the hand held.
     */
    static void useWith(class_1799 stack, class_2338 pos) {
        player.method_6122(class_1268.field_5808, stack);
        Interact.use(player, hit(pos, class_2350.field_11035));
    }

    @Test
    void usingAnAnimatedBlockPlaysItsActionAndAStepBlockWaitsForItsCooldown() {
        class_2338 pos = new class_2338(0, 1, 0);
        PicassoGeckoBlockEntity chest = place("chest_anim", pos);
        AnimatableManager<PicassoGeckoBlockEntity> manager = chest.getAnimatableInstanceCache().getManagerForId(0);
        manager.handleAnimations(new AnimationState<>(chest)); // a frame: the idle controller loops its animation
        assertEquals("idle", manager.getAnimationControllers().get("idle").getCurrentAnimation().animation().name());
        // An empty hand is enough to trigger the chest's action, which then plays its open
        // animation.
        useWith(class_1799.field_8037, pos);
        assertEquals("open", action(chest).getCurrentAnimation().animation().name());

        class_2338 platePos = new class_2338(2, 1, 0);
        PicassoGeckoBlockEntity plate = place("plate", platePos);
        class_2680 state = world.method_8320(platePos);
        // Two step calls in a row with no tick between them. The count after both is 1, so the
        // second call is held back.
        state.method_26178(world, platePos, player);
        state.method_26178(world, platePos, player);
        assertEquals(1, action(plate).getTriggerCount());
        assertEquals("press", action(plate).getCurrentAnimation().animation().name());
        // Twenty ticks are enough for the wait to end. A third call, on the state read before the
        // ticks, raises the count to 2.
        game.tick(20);
        state.method_26178(world, platePos, player);
        assertEquals(2, action(plate).getTriggerCount());
    }

    @Test
    void aCrateOpensOnlyForAKeyCarryingItsName() {
        class_2338 pos = new class_2338(4, 1, 0);
        PicassoGeckoBlockEntity crate = place("crate", pos);
        // The command takes no position, so the crate is picked from where the player stands and
        // looks. The pitch goes back to 0 right after the command.
        player.method_5814(4.5, 1, 2.5);
        player.method_36457(30); // looking at the crate
        game.command("/picasso box setcrate Caixa Rara");
        player.method_36457(0);
        assertEquals("Caixa Rara", crate.getExpectedCrateName());
        // the name is saved and loaded with the block entity
        PicassoGeckoBlockEntity loaded = new PicassoGeckoBlockEntity(crate.method_11017(), pos, crate.method_11010());
        // method_38244 writes the crate's data, and method_58690 reads it into a fresh entity with
        // the same type, position and state. This checks the name round trip without touching the
        // world.
        loaded.method_58690(crate.method_38244(world.method_30349()), world.method_30349());
        assertEquals("Caixa Rara", loaded.getExpectedCrateName());

        // Three uses in order: a plain field_8477 stack with no name, a key for another crate,
        // then the matching key. Only the last one triggers, so the count goes 0 then 1.
        useWith(new class_1799(class_1802.field_8477), pos);
        useWith(key("Caixa Comum"), pos);
        assertEquals(0, action(crate).getTriggerCount());
        useWith(key("Caixa Rara"), pos);
        assertEquals(1, action(crate).getTriggerCount());

        // a crate with no name set opens for any key, but still not without one
        class_2338 open = new class_2338(6, 1, 0);
        // A second crate that never received the command. The plain stack still gives 0 here,
        // while a key with any name gives 1.
        PicassoGeckoBlockEntity anyKey = place("crate", open);
        useWith(new class_1799(class_1802.field_8477), open);
        assertEquals(0, action(anyKey).getTriggerCount());
        useWith(key("Caixa Comum"), open);
        assertEquals(1, action(anyKey).getTriggerCount());
    }

    /**
     * Builds a key: a field_8477 stack whose class_9334.field_49628 component wraps an NBT
     * compound holding the crate name under CrateName. The plain stack used in the tests differs
     * only by lacking this compound.
     */
    static class_1799 key(String crateName) {
        class_1799 stack = new class_1799(class_1802.field_8477);
        class_2487 nbt = new class_2487();
        nbt.method_10582("CrateName", crateName);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return stack;
    }

    @Test
    void aMultiColumnBedPlacesItsPartsRedirectsToAFreeColumnAndBreaksWhole() {
        class_2338 foot = new class_2338(2, 1, 4);
        place("bunk", foot);
        HybridBedBlock bed = (HybridBedBlock) block("bunk");
        // right is field_11043 turned by method_10170. The bed's second column sits one step that
        // way from the first.
        class_2350 right = class_2350.field_11043.method_10170();
        class_2338 head = foot.method_10093(class_2350.field_11043);
        // With width 2 and length 3, the bed fills six positions. The foot was checked by place;
        // head and both their neighbours along right are HybridBedBlock; one more row along
        // field_11035 is bunk_part.
        assertSame(bed, world.method_8320(head).method_26204());
        assertSame(bed, world.method_8320(foot.method_10093(right)).method_26204());
        assertSame(bed, world.method_8320(head.method_10093(right)).method_26204());
        assertSame(block("bunk_part"), world.method_8320(foot.method_10093(class_2350.field_11035)).method_26204());
        assertSame(block("bunk_part"), world.method_8320(foot.method_10093(class_2350.field_11035).method_10093(right)).method_26204());

        // column 0 is taken: the use goes to column 1, and the sleeper is held at that column's seat
        world.method_8652(head, world.method_8320(head).method_11657(class_2244.field_9968, true), 3);
        useWith(class_1799.field_8037, foot);
        class_2338 head1 = head.method_10093(right);
        // method_18398 holds head1, the head of column 1, not the head of the column whose foot
        // was used.
        assertEquals(head1, player.method_18398().orElseThrow());
        class_243 seat = bed.getSeatPosition(head1, world.method_8320(head1));
        assertEquals(seat, player.method_19538());
        // Moving the player away and running three ticks shows the bed keeps pulling the sleeper
        // back to the seat, rather than placing it only once.
        player.method_5814(0, 5, 0);
        game.tick(3);
        assertEquals(seat, player.method_19538());
        player.method_18400();

        // The break targets column 1's bunk_part, a position the list below doesn't check. Every
        // listed position from both columns must still be empty afterwards.
        Interact.breakBlock(player, foot.method_10093(class_2350.field_11035).method_10093(right));
        for (class_2338 part : new class_2338[] {foot, head, foot.method_10093(right), head1, foot.method_10093(class_2350.field_11035)}) {
            assertTrue(world.method_8320(part).method_26215(), part.toString());
        }
        assertNull(world.method_8321(head));
        // The box spans -4 to 12 on every axis, which encloses the floor and every position the
        // bed covered.
        class_238 around = new class_238(-4, -4, -4, 12, 12, 12);
        assertEquals(1, world.method_8390(class_1542.class, around, e -> true).size()); // the one bed

        // a creative break clears the whole bed too, and drops nothing
        place("bunk", foot);
        // field_7477 is turned on only around this break and then restored, because the player is
        // shared with the other tests.
        player.method_31549().field_7477 = true;
        Interact.breakBlock(player, foot.method_10093(right));
        player.method_31549().field_7477 = false;
        assertTrue(world.method_8320(head).method_26215());
        // The count stays 1 because the item from the first break is still inside the box. Any
        // drop from this break would make it 2.
        assertEquals(1, world.method_8390(class_1542.class, around, e -> true).size());
    }
}
