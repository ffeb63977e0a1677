/*
 * Draws the chest, legs and feet items that are not armor at the player's head, one after another
 * in that order. Each item's head display transform is checked against those already accepted,
 * starting with the head slot's own item, and any that overlap are dropped, so earlier slots win.
 * Accepted items are drawn through the held-item renderer after following the model's head part.
 */
package com.valrilin.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_804;
import net.minecraft.class_811;
import net.minecraft.class_976;

// Renders non-armor items worn in the chest, legs and feet slots at the head position, skipping any whose
// display transform overlaps one already shown (a non-armor head item counts as shown).
public class PicassoExtraSlotFeatureRenderer extends class_3887<class_742, class_591<class_742>> {
    /**
     * Order sets priority: when two transforms overlap, the earlier slot is drawn and the later
     * one is skipped.
     */
    private static final class_1304[] SLOTS = {class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
    private final class_759 heldItemRenderer;

    // Per-axis tolerances for treating two display transforms as overlapping.
    private static final float OVERLAP_TOLERANCE = 3.0f;
    /**
     * The comparisons are strict, so translations exactly 3 apart or rotations exactly 15 apart
     * count as distinct.
     */
    private static final float OVERLAP_ROTATION_TOLERANCE = 15.0f;

    public PicassoExtraSlotFeatureRenderer(class_3883<class_742, class_591<class_742>> renderer,
                                           class_759 heldItemRenderer) {
        super(renderer);
        this.heldItemRenderer = heldItemRenderer;
    }

    // Returns true if transform falls within OVERLAP_TOLERANCE on all translation axes and
    // OVERLAP_ROTATION_TOLERANCE on all rotation axes of any entry in the list.
    private static boolean overlapsAny(class_804 transform, List<class_804> list) {
        // Example: translations (0,2,0) and (0,4.5,0) differ by 2.5 on y, which is under 3, so
        // they overlap if their rotations are within 15. Against (0,0,0), (0,4,0) differs by 4 and
        // does not overlap. An empty list never overlaps.
        for (class_804 other : list) {
            if (Math.abs(transform.field_4286.x() - other.field_4286.x()) < OVERLAP_TOLERANCE
                    && Math.abs(transform.field_4286.y() - other.field_4286.y()) < OVERLAP_TOLERANCE
                    && Math.abs(transform.field_4286.z() - other.field_4286.z()) < OVERLAP_TOLERANCE
                    && Math.abs(transform.field_4287.x() - other.field_4287.x()) < OVERLAP_ROTATION_TOLERANCE
                    && Math.abs(transform.field_4287.y() - other.field_4287.y()) < OVERLAP_ROTATION_TOLERANCE
                    && Math.abs(transform.field_4287.z() - other.field_4287.z()) < OVERLAP_ROTATION_TOLERANCE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void method_4199(class_4587 poseStack, class_4597 bufferSource, int packedLight, class_742 player,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        List<class_804> rendered = new ArrayList<>();

        // The head item is recorded first so body slots overlapping it are skipped.
        class_1799 headStack = player.method_6118(class_1304.field_6169);
        // Armor is excluded here as it is in the loop. The head transform is recorded even when it
        // is the identity, but this method never draws the head item.
        if (!headStack.method_7960() && !(headStack.method_7909() instanceof class_1738)) {
            rendered.add(class_310.method_1551().method_1480()
                    .method_4019(headStack, player.method_37908(), player, player.method_5628())
                    .method_4709().field_4311);
        }

        for (class_1304 slot : SLOTS) {
            class_1799 stack = player.method_6118(slot);
            if (stack.method_7960() || stack.method_7909() instanceof class_1738) continue;
            class_804 itemTransform = class_310.method_1551()
                    .method_1480()
                    .method_4019(stack, player.method_37908(), player, player.method_5628())
                    .method_4709().field_4311;
            // Skip models whose transform is the identity.
            if (itemTransform == class_804.field_4284) continue;
            // Skip if this item's transform overlaps any already-rendered item.
            if (overlapsAny(itemTransform, rendered)) continue;
            // The transform is recorded before drawing, so later slots are tested against it.
            rendered.add(itemTransform);
            poseStack.method_22903();
            // Moves into the head part's space and then through the head-item placement step
            // before the draw; the pop below undoes both for the next slot.
            this.method_17165().field_3391.method_22703(poseStack);
            class_976.method_32798(poseStack, false);
            heldItemRenderer.method_3233(player, stack, class_811.field_4316, false, poseStack, bufferSource, packedLight);
            poseStack.method_22909();
        }
    }
}
