/*
 * Drives the furniture and decoration code end to end in one hosted game. start() registers ten
 * test definitions once, and each test then places, uses and breaks pieces through Interact as a
 * player would. The tests assert on the resulting block states, block entities, entities, menus
 * and item drops. The game, player and world are static and shared by all tests, so clear() resets
 * the ground, entities and player before each one, and any state clear() leaves alone is undone by
 * the test that changed it.
 */
package com.valrilin.javaitems;

import static com.valrilin.javaitems.Interact.definition;
import static com.valrilin.javaitems.Interact.hit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.loader.impl.launch.HostLauncher;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1707;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FurnitureTest {
    /**
     * Started once in start() and stopped in stop(); every test runs in this same game.
     */
    static HostLauncher.Game game;
    static class_3222 player;
    static class_3218 world;

    @BeforeAll
    static void start() {
        // Every id the tests later look up through block() and item() is registered in this
        // callback, each from lenient JSON read by Interact.definition.
        game = HostLauncher.start(() -> {
            // two cells side by side, a seat on each
            FurnitureRegistrar.registerFurniture(definition("{id:'sofa',type:'decor_block',name:'Sofa',"
                    + "block_cells:[[0,0,0],[1,0,0]],block_seats:[[8,8,8],[24,8,8]]}"));
            FurnitureRegistrar.registerFurniture(definition("{id:'rug',type:'decor_block',name:'Rug',floor_cover:true,single_cell:true}"));
            FurnitureRegistrar.registerFurniture(definition("{id:'lamp',type:'decor_block',name:'Lamp',single_cell:true}"));
            FurnitureRegistrar.registerFurniture(definition("{id:'plates',type:'decor_block',name:'Plates',stackable:true,stack_height:4}"));
            FurnitureRegistrar.registerFurniture(definition("{id:'shelf',type:'decor_block',name:'Shelf',"
                    + "block_displays:[[4,8,8],[12,8,8]]}"));
            FurnitureRegistrar.registerFurniture(definition("{id:'chest',type:'decor_block',name:'Chest',storage_rows:3}"));
            FurnitureRegistrar.registerFurniture(definition("{id:'sign',type:'decor_block',name:'Sign',single_cell:true,"
                    + "bedrock:true,mount_any_face:true}"));
            FurnitureRegistrar.registerFurniture(definition("{id:'lily',type:'decor_block',name:'Lily',on_water:true,single_cell:true}"));
            DecorationRegistry.registerDecoration(definition("{id:'bench',type:'java_decoration',name:'Bench',"
                    + "seats:[[0,0.5,0]]}"));
            DecorationRegistry.registerDecoration(definition("{id:'vase',type:'java_decoration',name:'Vase'}"));
        });
        player = game.player;
        world = (class_3218) player.method_37908();
    }

    @AfterAll
    static void stop() {
        game.stop();
    }

    @BeforeEach
    void clear() {
        // The -4..8 square covers every position the tests use, from the sofa's second cell at x 1
        // to the chest at (6, 1, 5) and the player at (2.5, 1, 6.5). Layer y 0 gets field_10340 as
        // the floor pieces are placed on, and y 1 to 3 get field_10124, high enough for a stack
        // that grows one block above y 1.
        for (int x = -4; x <= 8; x++) {
            for (int z = -4; z <= 8; z++) {
                world.method_8652(new class_2338(x, 0, z), class_2246.field_10340.method_9564(), 3);
                for (int y = 1; y <= 3; y++) {
                    world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 3);
                }
            }
        }
        // The list is copied first so removals don't change the list being iterated. Every
        // class_3222 is kept, which spares the test player but also any extra player a test adds,
        // so such a test removes its own.
        for (net.minecraft.class_1297 e : List.copyOf(world.entities())) {
            if (!(e instanceof class_3222)) world.removeEntity(e);
        }
        // Undoes the ride and the method_5660 flag that earlier tests leave on the player, and
        // puts it back at (2.5, 1, 6.5) facing north, so pieces placed at z 2 to 5 face south,
        // towards it.
        player.method_5848();
        player.method_5660(false);
        player.method_5814(2.5, 1, 6.5);
        player.method_36456(180); // looking north
    }

    /**
     * Looks up what start() registered as picasso:<id>; tests compare the result with assertSame.
     */
    static class_2248 block(String id) {
        return class_7923.field_41175.method_10223(class_2960.method_60655("picasso", id));
    }

    static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_60655("picasso", id));
    }

    /**
     * Replaces the main-hand stack. Tests pass count 0 to leave the hand empty, which makes
     * Interact.use skip the item step after the block has had its turn.
     */
    static void hold(class_1792 item, int count) {
        player.method_6122(class_1268.field_5808, new class_1799(item, count));
    }

    /**
     * Uses the held item on the top face of on, so the piece is expected in the block above. That
     * is why tests pass pos.method_10074() and then assert at pos.
     */
    static void place(String id, class_2338 on) {
        hold(item(id), 1);
        Interact.use(player, hit(on, class_2350.field_11036));
    }

    /**
     * Item entities in a box around the test area; clear() removes them before each test, so these
     * counts belong to the current test only.
     */
    static List<class_1542> drops() {
        return world.method_8390(class_1542.class, new class_238(-10, -10, -10, 20, 20, 20), e -> true);
    }

    @Test
    void multiCellFurnitureFillsEveryCellFacingThePlayerAndBreaksAsOne() {
        place("sofa", new class_2338(2, 0, 2));
        class_2338 anchor = new class_2338(2, 1, 2);
        assertSame(block("sofa"), world.method_8320(anchor).method_26204());
        // facing the player (south); the second cell (1,0,0) turned twice lands at x - 1
        assertEquals(class_2350.field_11035, world.method_8320(anchor).method_11654(FurnitureBlock.FACING));
        // The second cell (1,0,0), turned to face south, becomes (-1,0,0), so with the anchor at
        // (2,1,2) it lands at (1,1,2). It is not centred, and it points back at the anchor.
        class_2338 other = anchor.method_10069(-1, 0, 0);
        assertSame(block("sofa"), world.method_8320(other).method_26204());
        assertFalse(FurnitureBlock.isCentered(world.method_8320(other)));
        assertEquals(anchor, FurnitureBlock.getAnchorPos(other, world.method_8320(other)));

        // Breaking the non-anchor cell must take the whole piece: both cells go empty and exactly
        // one sofa item drops, with count 1.
        Interact.breakBlock(player, other);
        assertTrue(world.method_8320(anchor).method_26215());
        assertTrue(world.method_8320(other).method_26215());
        assertEquals(1, drops().size());
        assertEquals(1, drops().get(0).method_6983().method_7947());
        assertSame(item("sofa"), drops().get(0).method_6983().method_7909());

        // a cell that is not replaceable refuses the whole placement
        world.method_8652(other, class_2246.field_10340.method_9564(), 3);
        // With (1,1,2) filled, the same placement must leave the anchor empty as well, so no
        // partial sofa is left behind.
        place("sofa", new class_2338(2, 0, 2));
        assertTrue(world.method_8320(anchor).method_26215());
    }

    @Test
    void furnitureOnAFloorCoverGivesTheCoverBackWhenBroken() {
        class_2338 pos = new class_2338(3, 1, 3);
        place("rug", pos.method_10074());
        assertSame(block("rug"), world.method_8320(pos).method_26204());
        place("lamp", pos);
        assertSame(block("lamp"), world.method_8320(pos).method_26204());
        // A RUG value above 0 is how the lamp's state records the cover beneath it, and breaking
        // the lamp must put the rug back instead of leaving air.
        assertTrue(world.method_8320(pos).method_11654(FurnitureBlock.RUG) > 0);

        Interact.breakBlock(player, pos);
        assertSame(block("rug"), world.method_8320(pos).method_26204());
    }

    @Test
    void stackingStopsAtTheMaximumAndDropsEveryLayer() {
        class_2338 pos = new class_2338(4, 1, 4);
        place("plates", pos.method_10074());
        // One use on the block below starts a stack of 1 at pos. The loop's first three uses raise
        // it to 4, the stack_height maximum, and the fourth finds it full and starts a stack of 1
        // in the block above: five uses in all.
        for (int i = 0; i < 4; i++) {
            place("plates", pos);
        }
        // 16 / 4 = 4 layers; the fifth use goes on top of the full stack
        assertEquals(4, world.method_8320(pos).method_11654(FurnitureBlock.STACK_COUNT));
        assertSame(block("plates"), world.method_8320(pos.method_10084()).method_26204());
        assertEquals(1, world.method_8320(pos.method_10084()).method_11654(FurnitureBlock.STACK_COUNT));

        // Breaking the full lower stack gives one drop of 4 items; the upper stack is not asserted
        // on.
        Interact.breakBlock(player, pos);
        assertEquals(4, drops().get(0).method_6983().method_7947());
    }

    @Test
    void sittingTakesTheFreeSeatNearestTheClickAndTheSeatGoesWhenLeft() {
        place("sofa", new class_2338(2, 0, 2));
        class_2338 anchor = new class_2338(2, 1, 2);
        // An empty hand, so the click reaches the sofa's sitting code instead of placing anything.
        hold(class_1802.field_8162, 0);
        Interact.use(player, new net.minecraft.class_3965(new class_243(2.5, 1.5, 2.5), class_2350.field_11036, anchor, false));
        SeatEntity seat = assertInstanceOf(SeatEntity.class, player.method_5854());
        // Seat offsets are in sixteenths of a block. With the sofa facing south, x 8 stays at 8,
        // giving 2 + 8/16 = 2.5, while x 24 turns to 16 - 24 = -8, giving 2 - 0.5 = 1.5. The click
        // at x 2.5 is nearest the first seat.
        assertEquals(2.5, seat.method_23317(), 1e-6); // the anchor's seat, nearest the click

        // the taken seat is not given again: a second sitter clicking the same spot gets the other seat
        class_3222 other = new class_3222(game.server, world, "Other");
        world.method_8649(other);
        // placeSeat is called directly with the sofa's own seat list and the same click, so the
        // only reason it can pick x 1.5 is that the seat at 2.5 is taken.
        SeatEntity.placeSeat(world, other, anchor, class_2350.field_11035,
                List.of(new float[] {8, 8, 8}, new float[] {24, 8, 8}), new class_243(2.5, 1.5, 2.5));
        assertNotEquals(seat, other.method_5854());
        assertEquals(1.5, other.method_5854().method_23317(), 1e-6);

        // After seven ticks the left seat must be gone while the occupied one stays. The extra
        // player is removed here because clear() keeps every class_3222.
        player.method_5848();
        game.tick(7);
        assertTrue(seat.method_31481());
        assertFalse(other.method_5854().method_31481());
        world.removeEntity(other);
    }

    @Test
    void displaySlotsTakeAndGiveItemsAndStorageOpensItsRows() {
        class_2338 pos = new class_2338(5, 1, 2);
        place("shelf", pos.method_10074());
        // One use on the shelf's south face moves one of these three items into display slot 0,
        // leaving two in hand.
        hold(class_1802.field_8477, 3);
        Interact.use(player, hit(pos, class_2350.field_11035));
        PicassoFurnitureBlockEntity shelf = (PicassoFurnitureBlockEntity) world.method_8321(pos);
        assertSame(class_1802.field_8477, shelf.method_5438(0).method_7909());
        assertEquals(2, player.method_6047().method_7947());

        hold(class_1802.field_8162, 0);
        Interact.use(player, hit(pos, class_2350.field_11035));
        // With an empty hand the same use opens a menu with one slot per block_displays entry, two
        // here.
        StorageScreenHandler menu = assertInstanceOf(StorageScreenHandler.class, player.field_7512);
        assertEquals(2, menu.getSize());
        menu.method_7601(player, 0); // shift-click the diamond back
        assertTrue(shelf.method_5438(0).method_7960());
        assertEquals(1, player.method_31548().method_18861(class_1802.field_8477));
        player.method_7346();

        class_2338 chest = new class_2338(6, 1, 5);
        // storage_rows 3 gives a class_1707 menu whose method_17388 reports 3.
        place("chest", chest.method_10074());
        hold(class_1802.field_8162, 0);
        Interact.use(player, hit(chest, class_2350.field_11035));
        class_1707 storage = assertInstanceOf(class_1707.class, player.field_7512);
        assertEquals(3, storage.method_17388());
        player.method_7346();
    }

    @Test
    void aFullDisplayRefusesTheNextItem() {
        class_2338 pos = new class_2338(5, 1, 2);
        place("shelf", pos.method_10074());
        hold(class_1802.field_8477, 3);
        // The first two uses fill the shelf's two display slots and the third is refused, so one
        // item stays in hand and slot 1 holds the second.
        for (int i = 0; i < 3; i++) {
            Interact.use(player, hit(pos, class_2350.field_11035));
        }
        assertEquals(1, player.method_6047().method_7947());
        assertFalse(((PicassoFurnitureBlockEntity) world.method_8321(pos)).method_5438(1).method_7960());
    }

    @Test
    void aSeatGoesWhenItsFurnitureIsBroken() {
        place("sofa", new class_2338(2, 0, 2));
        hold(class_1802.field_8162, 0);
        Interact.use(player, hit(new class_2338(2, 1, 2), class_2350.field_11036));
        SeatEntity seat = assertInstanceOf(SeatEntity.class, player.method_5854());
        Interact.breakBlock(player, new class_2338(2, 1, 2));
        game.tick(7);
        // Breaking the seated block must also remove the seat within seven ticks.
        assertTrue(seat.method_31481());
    }

    @Test
    void decorationsStandOnFloorsAndWallsSitTurnAndDropWhenHit() {
        hold(item("bench"), 1);
        // Decorations are placed by calling the item's method_7884 directly, not through
        // Interact.use, so the use-block listeners and the block step are skipped.
        item("bench").method_7884(new class_1838(player, class_1268.field_5808, hit(new class_2338(1, 0, 1), class_2350.field_11036)));
        hold(item("vase"), 1);
        item("vase").method_7884(new class_1838(player, class_1268.field_5808, hit(new class_2338(1, 0, 4), class_2350.field_11035)));
        List<DecorationEntity> all = world.method_8390(DecorationEntity.class, new class_238(-10, -10, -10, 20, 20, 20), e -> true);
        assertEquals(2, all.size());
        // The two entities are told apart by the face each was placed against: the bench on a top
        // face, the vase on a south face.
        DecorationEntity bench = all.stream().filter(e -> e.method_58149() == class_2350.field_11036).findFirst().orElseThrow();
        DecorationEntity vase = all.stream().filter(e -> e.method_58149() == class_2350.field_11035).findFirst().orElseThrow();
        assertEquals(1.0, bench.method_23318(), 1e-6);
        assertEquals(0f, vase.method_36454()); // facing south out of the wall

        // Without sneaking the bench seats the player. With method_5660(true) the same use turns
        // it by 45 degrees and seats nobody, while the seatless vase turns by 45 degrees even
        // without it.
        bench.method_5688(player, class_1268.field_5808);
        assertSame(bench, player.method_5854());
        player.method_5848();
        player.method_5660(true);
        bench.method_5688(player, class_1268.field_5808);
        assertEquals(45f, bench.getRotation());
        assertNull(player.method_5854());
        player.method_5660(false);
        vase.method_5688(player, class_1268.field_5808);
        assertEquals(45f, vase.getRotation());

        // A hit from the player must remove the vase and leave its item as a drop.
        vase.method_5643(new net.minecraft.class_1282("player", player, player), 1f);
        assertTrue(vase.method_31481());
        assertSame(item("vase"), drops().get(0).method_6983().method_7909());
    }

    @Test
    void anAnyFacePieceMountsByTheClickedFace() {
        assertInstanceOf(PicassoGeckoFurnitureItem.class, item("sign"));
        class_2338 wall = new class_2338(4, 1, 1);
        world.method_8652(wall, class_2246.field_10340.method_9564(), 3);
        hold(item("sign"), 1);
        // Clicking the wall's south face puts the piece in the block on that side with MOUNT 1,
        // facing that face. Clicking the top face gives MOUNT 0 above the wall, with a
        // PicassoFurnitureBlockEntity there too.
        Interact.use(player, hit(wall, class_2350.field_11035));
        assertEquals(1, world.method_8320(wall.method_10093(class_2350.field_11035)).method_11654(FurnitureBlock.MOUNT));
        assertEquals(class_2350.field_11035, world.method_8320(wall.method_10093(class_2350.field_11035)).method_11654(FurnitureBlock.FACING));
        hold(item("sign"), 1);
        Interact.use(player, hit(wall, class_2350.field_11036));
        assertEquals(0, world.method_8320(wall.method_10084()).method_11654(FurnitureBlock.MOUNT));
        assertInstanceOf(PicassoFurnitureBlockEntity.class, world.method_8321(wall.method_10084()));
    }

    @Test
    void anOnWaterItemGoesOnStillWater() {
        class_2338 water = new class_2338(2, 1, 3);
        world.method_8652(water, class_2246.field_10382.method_9564(), 3);
        player.method_5814(2.5, 3, 3.5);
        player.method_36457(90); // looking straight down at the water
        hold(item("lily"), 1);
        // method_7836 is the item's own use with no clicked block, so the lily must find the water
        // from the player's downward view and land in the block above it.
        item("lily").method_7836(world, player, class_1268.field_5808);
        assertSame(block("lily"), world.method_8320(water.method_10084()).method_26204());
        // clear() resets only the facing set by method_36456, never this pitch, so the test puts
        // it back itself.
        player.method_36457(0);
    }
}
