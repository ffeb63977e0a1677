/*
 * Runs at the tail of class_329.method_58478, after vanilla has drawn its row. It reads the
 * player's armor from method_6096 and draws up to ten full or half sprites over that row, tinted
 * through method_51422. The tint is set before the loop and reset after it, so nothing drawn later
 * is colored.
 */
package com.valrilin.items.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes the armor bar in the HUD change color in tiers of 20 ARM:
 * orange -> yellow -> aqua -> green -> purple.
 *
 * <p>After vanilla has drawn the armor row, the icons are drawn again tinted with the
 * tier color, and the shader color is reset to white afterwards.
 *
 * <p>Below 21 ARM (tier 0), it leaves vanilla alone.
 */
@Mixin(class_329.class)
public abstract class PicassoArmorBonusOverlayMixin {

    @Shadow private static class_2960 field_45323; // sprite of the bar, full
    @Shadow private static class_2960 field_45322; // sprite of the bar, half

    private static final int[] TIER_COLORS = {
            0xFF5500,  // tier 1 (21-40 ARM)  - orange
            0xFFC747,  // tier 2 (41-60 ARM)  - yellow
            0x27FFE3,  // tier 3 (61-80 ARM)  - aqua
            0x00FF00,  // tier 4 (81-100 ARM) - green
            0x7F00FF   // tier 5 (101+ ARM)   - purple
    };

    @Inject(method = "method_58478", at = @At("TAIL"))
    private static void picasso$tintArmorByTier(class_332 ctx, class_1657 player,
                                                int baseY, int heartRows, int rowHeight, int baseX, CallbackInfo ci) {
        int armorValue = player.method_6096();
        // Integer division groups values in twenties: 20 gives 19/20 = 0, 21 gives 1 and 45 gives
        // 44/20 = 2. An armor of 0 gives -1/20, which Java truncates to 0.
        int tier = (armorValue - 1) / 20;
        if (tier <= 0) return; // below 21 ARM, vanilla as it is

        // Tiers above 5 reuse the last color, so 120 (tier 5) and anything higher stay purple.
        int color = TIER_COLORS[Math.min(tier - 1, TIER_COLORS.length - 1)];
        // Each channel is taken out of the 0xRRGGBB value and scaled to 0..1; 0xFF5500 gives r =
        // 1.0, g = 85/255 ≈ 0.33 and b = 0.
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        // the height of the armor row, computed like vanilla does
        int y = baseY - (heartRows - 1) * rowHeight - 10;

        ctx.method_51422(r, g, b, 1f);
        for (int i = 0; i < 10; i++) {
            int threshold = i * 2 + 1;
            int x = baseX + i * 8;
            // Icon i covers armor 2i+1 and 2i+2. It is full when armorValue is above 2i+1 and half
            // when it equals 2i+1. Since this only runs from 21 armor upward, all ten icons are
            // always full.
            if (threshold < armorValue) {
                ctx.method_52706(field_45323, x, y, 9, 9);
            } else if (threshold == armorValue) {
                ctx.method_52706(field_45322, x, y, 9, 9);
            } else {
                break;
            }
        }
        ctx.method_51422(1f, 1f, 1f, 1f); // reset the shader color to white
    }
}
