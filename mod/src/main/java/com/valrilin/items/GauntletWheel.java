/*
 * Drives a radial selection menu for a held wheel item, plus two server-triggered effects: a
 * tinted screen flash and a camera shake. A payload receiver stores the effect parameters in
 * static fields. An end-of-tick handler counts both effects down and opens the menu, and a HUD
 * callback draws the fading flash from the same fields. The receiver defers its writes through
 * execute, so they land on the same thread as the tick and HUD callbacks that read them. The
 * nested screen maps the cursor to one of nine ring sectors or the center disc on every frame. On
 * key release or click it sends the choice in a SelectPacket.
 */
package com.valrilin.items;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

/**
 * The Infinity Gauntlet's radial "pie" menu — nine slots around a center disc.
 * Holding the wheel key while the gauntlet is in either hand opens the menu;
 * releasing the key or clicking sends the hovered slot to the server. Also
 * plays the server-sent screen flash and camera shake.
 */
public final class GauntletWheel {

    /** The wheel key (default G). */
    private static final class_304 gauntletKey =
            KeyBindingHelper.registerKeyBinding(
                    new class_304(
                            "key.picasso.gauntlet_wheel",
                            class_3675.class_307.field_1668,
                            GLFW.GLFW_KEY_G,
                            "category.picasso"));

    /**
     * This is used only for the shake jitter.
     */
    private static final Random random = new Random();

    /** Active screen flash, and camera shake state. */
    private static int overlayColor;
    /**
     * fadeTicks counts down from fadeDuration once per tick, and their ratio sets the flash's
     * alpha fraction.
     */
    private static int fadeDuration;
    private static int fadeTicks;
    /**
     * shakeStrength × 0.01 caps each tick's offset, and shakeTicks counts the jitter ticks left.
     */
    private static int shakeStrength;
    private static int shakeTicks;
    /**
     * These hold the offset applied last tick, so the next tick can undo it exactly.
     */
    private static float shakePitch;
    private static float shakeYaw;

    private GauntletWheel() {}

    public static void register() {
        // Server-relayed feedback: the colored screen flash and a camera shake
        // the client itself applies.
        ClientPlayNetworking.registerGlobalReceiver(
                WheelPackets.WheelState.TYPE, (payload, context) -> context.client().execute(() -> {
                    // A zero color means no flash and leaves a running flash untouched. The
                    // duration is floored at 1, so the HUD division by fadeDuration never divides
                    // by zero.
                    if (payload.overlayColor() != 0) {
                        overlayColor = payload.overlayColor();
                        fadeDuration = Math.max(1, payload.fadeDuration());
                        fadeTicks = fadeDuration;
                    }
                    // A new shake replaces the previous strength and tick count outright rather
                    // than adding to them.
                    if (payload.shakeStrength() > 0) {
                        shakeStrength = payload.shakeStrength();
                        shakeTicks = payload.shakeTicks();
                    }
                }));

        // End-of-tick: drive camera shake, then open the menu while the wheel
        // key is held with the gauntlet in hand.
        ClientTickEvents.END_CLIENT_TICK
                .register(mc -> {
                    // Shake and fade run every tick, even with a screen open, so both keep going
                    // while the menu is shown. Only the opening check below is skipped when a
                    // screen is up or there is no player.
                    applyCameraShake(mc);
                    if (fadeTicks > 0) fadeTicks--;
                    if (mc.field_1724 == null || mc.field_1755 != null) return;
                    // The key reads as down on every tick it is held. The open-screen check above
                    // keeps a second menu from being opened over the first.
                    if (gauntletKey.method_1434()) {
                        if (!findHeldWheelItem(mc).method_7960()) {
                            mc.method_1507(new GauntletWheelScreen());
                        }
                    }
                });

        // Fade-out of the last effect's tinted screen flash.
        HudRenderCallback.EVENT.register(
                (graphics, deltaTracker) -> {
                    if (fadeTicks <= 0) return;
                    // Subtracting the partial tick value from method_60637(false) smooths the fade
                    // between ticks. With fadeDuration 20, fadeTicks 10 and a partial of 0.5,
                    // alpha is 9.5 / 20 = 0.475.
                    float progress = fadeTicks
                            - deltaTracker.method_60637(false);
                    float alpha = class_3532.method_15363(progress / fadeDuration, 0.0F, 1.0F);
                    // Only the alpha byte is scaled while the low 24 bits keep the color. For
                    // example, 0x80FF0000 at alpha 0.5 draws 0x40FF0000.
                    int a = (int) (((overlayColor >>> 24) & 0xFF) * alpha);
                    graphics.method_25294(0, 0, graphics.method_51421(), graphics.method_51443(),
                            (a << 24) | (overlayColor & 0xFFFFFF));
                });
    }

    /** Removes the previous tick's yaw/pitch nudge and applies a new one, so a
     *  shake jitters the view without drifting it. */
    private static void applyCameraShake(class_310 mc) {
        // Losing the player cancels the rest of the shake. The last offset stays stored until a
        // player exists to undo it on.
        if (mc.field_1724 == null) {
            shakeTicks = 0;
        }
        // Subtracting last tick's offset before adding a new one returns the view to where the
        // player aimed, so the shake jitters without drifting.
        if (mc.field_1724 != null && (shakeYaw != 0 || shakePitch != 0)) {
            mc.field_1724.method_36456(mc.field_1724.method_36454() - shakeYaw);
            mc.field_1724.method_36457(mc.field_1724.method_36455() - shakePitch);
            shakeYaw = 0;
            shakePitch = 0;
        }
        if (shakeTicks > 0 && mc.field_1724 != null) {
            // The cap stays at full strength while 10 or more ticks remain and then ramps down.
            // With strength 50, the cap is 0.5 until fewer than 10 ticks remain and 0.25 with 5
            // left; each offset is uniform within ± the cap.
            float strength = shakeStrength * 0.01F
                    * Math.min(1.0F, shakeTicks / 10.0F);
            shakeYaw = (random.nextFloat() - 0.5F) * 2.0F * strength;
            shakePitch = (random.nextFloat() - 0.5F) * 2.0F * strength;
            mc.field_1724.method_36456(mc.field_1724.method_36454() + shakeYaw);
            mc.field_1724.method_36457(mc.field_1724.method_36455() + shakePitch);
            shakeTicks--;
        }
    }

    /** The gauntlet the player is holding, if any. */
    private static class_1799 findHeldWheelItem(class_310 mc) {
        // Hands are checked in enum order and the first wheel item wins; the empty stack means
        // none. Callers must already have a non-null player.
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = mc.field_1724.method_5998(hand);
            if (WheelSlots.isWheelItem(stack)) return stack;
        }
        return class_1799.field_8037;
    }

    // ── The pie-menu screen ──────────────────────────────────────────────────

    /**
     * The pie UI: the cursor's distance and angle from screen center pick the
     * slot; releasing the wheel key or clicking confirms it and closes the menu.
     */
    private static final class GauntletWheelScreen extends class_437 {

        /**
         * These radii are in GUI pixels before the open-grow scale. A cursor under 12 from center
         * is in the dead zone, and one between 12 and INNER is on the center disc.
         */
        private static final double INNER = 46;   // core-disc radius
        private static final double OUTER = 118;  // outer radius of the sectors
        /**
         * The nine sectors each span 2π / 9 (40°), with slot 0 centered straight up.
         */
        private static final int RING = 9;
        /** Index of the center disc, labelled "Nenhuma". */
        private static final int CENTER = 9;

        private int hoveredSlot = -1; // 0-8 ring slots, CENTER = the disc, -1 = dead zone
        private int selectedSlot;     // the slot the gauntlet is currently set to
        private boolean sentSelection; // set once confirmSelection sends a new pick
        /**
         * This counts ticks since opening and drives the four-tick grow-and-dim animation in
         * render.
         */
        private int openTicks;

        GauntletWheelScreen() {
            super(class_2561.method_43470("Manopla do Infinito"));
        }

        @Override
        protected void method_25426() {
            // The wheel index is read once when the screen opens, and an empty hand falls back to
            // slot 0.
            class_1799 held = findHeldWheelItem(
                    class_310.method_1551());
            selectedSlot = held.method_7960() ? 0 : WheelSlots.wheelIndexOf(held);
        }

        @Override
        public boolean method_25421() { return false; }


        @Override
        public void method_25393() {
            openTicks++;
            // Close when the player or the held gauntlet is gone; confirm once
            // the wheel key is released.
            class_310 mc = class_310.method_1551();
            // Losing the gauntlet closes the screen before the key check, so nothing is sent even
            // if the cursor is on a new slot.
            if (mc.field_1724 == null || findHeldWheelItem(mc).method_7960()) {
                method_25419();
                return;
            }
            // Release is found by polling the window's key or button state every tick.
            if (!isWheelKeyDown(mc)) {
                confirmSelection();
            }
        }

        /** Whether the wheel key's bound key or mouse button is physically held. */
        private boolean isWheelKeyDown(class_310 mc) {
            class_3675.class_306 key =
                    KeyBindingHelper.getBoundKeyOf(gauntletKey);
            // Mouse-bound keys are polled with glfwGetMouseButton, which returns 1 (GLFW_PRESS)
            // while held. Every other key type goes through the keyboard poll.
            if (key.method_1442() == class_3675.class_307.field_1672) {
                return GLFW.glfwGetMouseButton(
                        mc.method_22683().method_4490(), key.method_1444()) == GLFW.GLFW_PRESS;
            }
            return class_3675.method_15987(
                    mc.method_22683().method_4490(), key.method_1444());
        }

        /** Sends the hovered pick to the server if it changed, then closes. */
        private void confirmSelection() {
            // Nothing is sent for the dead zone (-1) or for the current slot, but the screen
            // closes in both cases.
            if (hoveredSlot >= 0 && hoveredSlot != selectedSlot) {
                ClientPlayNetworking.send(
                        new WheelPackets.SelectPacket(hoveredSlot));
                sentSelection = true;
            }
            method_25419();
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // Any mouse button confirms, and the click is always reported as handled.
            confirmSelection();
            return true;
        }

        @Override
        public boolean method_25422() { return true; }

        private double angleOfMouse(double mx, double my) {
            // atan2(dx, -dy) measures clockwise from straight up in screen coordinates, where y
            // grows downward. Negative results are shifted into 0 to 2π, so a cursor directly
            // right of center gives π/2.
            double dx = mx - field_22789 / 2.0;
            double dy = my - field_22790 / 2.0;
            double a = Math.atan2(dx, -dy);   // up = 0, clockwise
            return a < 0 ? a + Math.PI * 2 : a;
        }

        @Override
        public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            double cx = field_22789 / 2.0;
            double cy = field_22790 / 2.0;

            double d = Math.hypot(mouseX - cx, mouseY - cy);
            // The half-sector shift centers each slot on its angle. At 30° (0.524 rad), (0.524 +
            // 0.349) / 0.698 = 1.25, which floors to slot 1; near 350° the quotient reaches 9 and
            // % RING wraps it to 0. Tick and click handling use whatever value the last frame
            // stored.
            hoveredSlot = d < 12 ? -1 : (d < INNER ? CENTER
                    : (int) Math.floor((angleOfMouse(mouseX, mouseY) + Math.PI / RING) / (2 * Math.PI / RING)) % RING);

            // Open grow + dim.
            float anim = Math.min(1.0F, (openTicks + partialTick) / 4.0F);
            // Over the first four ticks the scrim alpha rises from 0 to 110 and the ring scale
            // from 0.55 to 1.0.
            graphics.method_25294(0, 0, field_22789, field_22790, (int) (110 * anim) << 24);
            double scale = 0.55 + 0.45 * anim;

            var pose = graphics.method_51448();
            Matrix4f m = pose.method_23760().method_23761();
            // Blending is on and culling off so the translucent strips and fans draw whatever
            // their winding. Both settings are restored before the text is drawn.
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShader(class_757::method_34540);
            RenderSystem.disableCull();
            // Wall-clock time drives the focus-ring pulse, so it animates apart from the tick
            // counter.
            long nowMs = System.currentTimeMillis();

            for (int i = 0; i < RING; i++) {
                boolean hov = i == hoveredSlot;
                boolean sel = i == this.selectedSlot;
                int col = WheelSlots.colorOf(i);
                double a0 = i * Math.PI * 2 / RING;
                // Each sector spans its 40° minus 0.025 rad on each side.
                double half = Math.PI / RING - 0.025; // leave a seam between sectors
                double outer = (hov ? OUTER + 12 : OUTER) * scale;
                double inner = INNER * scale;
                // Each sector gets three passes: a dark body, a tint in the slot color that grows
                // stronger on hover or selection, and a thin rim outside the outer radius. That
                // outer radius grows by 12 on hover.
                drawRingSegment(m, cx, cy, inner, outer, a0 - half, a0 + half, 0x0E0E16, hov ? 0xD7 : 0xB9); // body
                drawRingSegment(m, cx, cy, inner, outer, a0 - half, a0 + half, col, hov ? 0x55 : (sel ? 0x37 : 0x16)); // tint
                drawRingSegment(m, cx, cy, outer, outer + (hov || sel ? 3 : 2), a0 - half, a0 + half, col, hov || sel ? 0xFF : 0x96); // rim
            }

            // Center disc.
            boolean centerSel = hoveredSlot == CENTER || selectedSlot == CENTER;
            // The hub sits 4 pixels inside the scaled inner radius. A colored disc 2 pixels larger
            // is drawn first, so the dark fill leaves it showing as a border.
            double hubR = INNER * scale - 4;
            int hubColor = WheelSlots.colorOf(CENTER);
            drawDisc(m, cx, cy, hubR + 2, withAlpha(hubColor, hoveredSlot == CENTER || selectedSlot == CENTER ? 0xFF : 0x78), 40);
            drawDisc(m, cx, cy, hubR, 0xF0101018, 40);
            if (centerSel) {
                drawDisc(m, cx, cy, hubR, withAlpha(hubColor, hoveredSlot == CENTER ? 0x46 : 0x28), 40);
            }
            if (hoveredSlot >= 0) { // pulsing focus ring
                double pulse = 0.5 + 0.5 * Math.sin(nowMs / 180.0);
                // The pulse cycles about every 1.13 seconds (2π × 180 ms), moving the ring radius
                // between 27.6 and 31.6 before scaling.
                drawDisc(m, cx, cy, (27.599999999999998 + pulse * 4) * scale, withAlpha(WheelSlots.colorOf(hoveredSlot), 0x5A), 32);
            }

            RenderSystem.enableCull();
            RenderSystem.disableBlend();

            // Slot labels, the center label, then the name and description.
            for (int i = 0; i < RING; i++) {
                double ang = i * Math.PI * 2 / RING;
                boolean hov = i == hoveredSlot;
                // Labels sit at radius 82, or 89 when hovered. They are placed with sin for x and
                // -cos for y, the same angle convention as angleOfMouse.
                double r = (82 + (hov ? 7 : 0)) * scale;
                int gx = (int) (cx + Math.sin(ang) * r);
                int gy = (int) (cy - Math.cos(ang) * r);
                int color = WheelSlots.colorOf(i);
                // Hover emphasis: bold text and a label pushed slightly outward.
                String glyph = WheelSlots.labelOf(i);
                graphics.method_27534(field_22793, class_2561.method_43470(glyph).method_10862(class_2583.field_24360
                        .method_36139(color)
                        .method_10982(hov || i == this.selectedSlot)), gx, gy - 4, 0xFFFFFF);
            }

            boolean centerFocus = hoveredSlot == CENTER || this.selectedSlot == CENTER;
            graphics.method_27534(field_22793, class_2561.method_43470("Nenhuma").method_10862(class_2583.field_24360
                    .method_36139(WheelSlots.colorOf(CENTER))
                    .method_10982(centerFocus)), (int) cx, (int) cy - 4, 0xFFFFFF);


            // Name + description — plain two-line block below the ring, no box.
            int showSlot = hoveredSlot >= 0 ? hoveredSlot : this.selectedSlot;
            // With nothing hovered, the text shows the current selection. It starts 22 pixels
            // below the unscaled outer radius, so the grow animation does not move it.
            int ty = (int) (cy + OUTER + 22);
            graphics.method_27534(field_22793, class_2561.method_43470(WheelSlots.titleOf(showSlot)).method_10862(class_2583.field_24360
                            .method_36139(WheelSlots.colorOf(showSlot))
                            .method_10982(true)), (int) cx, ty, 0xFFFFFF);
            graphics.method_27534(field_22793, class_2561.method_43470(WheelSlots.descriptionOf(showSlot)).method_27692(class_124.field_1080), (int) cx, ty + 11, 0xFFFFFF);

        }

        @Override
        public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            // The scrim is drawn in render() so the world stays visible behind it.
        }

        /** Puts an alpha byte on a 0xRRGGBB color. */
        private static int withAlpha(int rgb, int alpha) {
            return (alpha << 24) | (rgb & 0xFFFFFF);
        }

        /** A color ramp across an annular sector. */
        private static void drawRingSegment(Matrix4f m, double cx, double cy, double inner, double outer,
                                            double a0, double a1, int rgb, int alpha) {
            // Builds a triangle strip that alternates inner and outer points at 15 angles. Inner
            // points get 55% of the alpha, which gives the ramp toward the rim.
            class_287 strip = class_289.method_1348().method_60827(class_293.class_5596.field_27380, class_290.field_1576);
            int steps = 14;
            for (int i = 0; i <= steps; i++) {
                double a = a0 + (a1 - a0) * i / steps;
                double sinA = Math.sin(a);
                double cosA = Math.cos(a);
                int inC = withAlpha(rgb, (int) (alpha * 0.55));
                int outC = withAlpha(rgb, alpha);
                strip.method_22918(m, (float) (cx + sinA * inner), (float) (cy - cosA * inner), 0).method_39415(inC);
                strip.method_22918(m, (float) (cx + sinA * outer), (float) (cy - cosA * outer), 0).method_39415(outC);
            }
            class_286.method_43433(strip.method_60800());
        }

        /** Filled circle (triangle fan). */
        private static void drawDisc(Matrix4f m, double cx, double cy, double r, int argb, int steps) {
            // The center vertex comes first, then steps + 1 rim points, so the last point meets
            // the first and closes the circle.
            class_287 fan = class_289.method_1348().method_60827(class_293.class_5596.field_27381, class_290.field_1576);
            fan.method_22918(m, (float) cx, (float) cy, 0).method_39415(argb);
            for (int i = 0; i <= steps; i++) {
                double a = Math.PI * 2 * i / steps;
                fan.method_22918(m, (float) (cx + Math.sin(a) * r), (float) (cy - Math.cos(a) * r), 0).method_39415(argb);
            }
            class_286.method_43433(fan.method_60800());
        }

        @Override
        public void method_25419() {
            // The screen closes by clearing the current screen directly.
            class_310.method_1551().method_1507(null);
        }

        @Override
        public void method_25432() {
            // Play a sound when the menu closes on a changed selection.
            class_310 mc = class_310.method_1551();
            // The sound plays only when confirmSelection sent a pick, not when Escape or the
            // gauntlet leaving the hand closed the menu.
            if (mc.field_1724 != null && sentSelection) {
                mc.field_1724.method_5783(class_3417.field_26980, 0.6F, 1.2F);
            }
        }
    }
}
