/*
 * Player-model feature layer that draws items from the chest, legs and feet slots and from
 * EquipmentSync's per-player list, placed by each item's head display transform. render checks the
 * head item first, then the slots in SLOTS order, then the extra list, and collects every accepted
 * transform in one list. overlapsAny compares each candidate against that list, so earlier items
 * win any clash. Each drawn item is placed by pushing the matrix stack, applying a model part's
 * rotation and class_976's positioning step, rendering through the held item renderer in the head
 * display mode, then popping.
 */
package com.valrilin.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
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

/**
 * Renders non-armor items worn in the chest, legs and feet slots, plus the
 * extra synced items, on the player model. Items whose transform overlaps one
 * already drawn (including a non-armor head item) are skipped.
 */
public class PicassoExtraSlotFeatureRenderer extends class_3887<class_742, class_591<class_742>> {

    /**
     * Checked in this order, which sets the priority when transforms overlap.
     */
    private static final class_1304[] SLOTS = {
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    };

    private final class_759 heldItemRenderer;

    /**
     * Translation tolerance, compared separately on each axis.
     */
    private static final float OVERLAP_TOLERANCE = 3.0f;
    /**
     * Rotation tolerance in degrees, compared separately on each axis.
     */
    private static final float OVERLAP_ROTATION_TOLERANCE = 15.0f;

    /**
     * Two transforms clash only when all six differences are strictly under tolerance.
     * Translations (0, 2, 1) and (1, 2, 3) are within 3 on every axis, but Y rotations of 0 and 20
     * differ by more than 15, so those do not clash.
     */
    private static boolean overlapsAny(class_804 pt,
                                       List<class_804> list) {
        for (class_804 other : list) {
            if (Math.abs(pt.field_4286.x() - other.field_4286.x()) < OVERLAP_TOLERANCE &&
                Math.abs(pt.field_4286.y() - other.field_4286.y()) < OVERLAP_TOLERANCE &&
                Math.abs(pt.field_4286.z() - other.field_4286.z()) < OVERLAP_TOLERANCE &&
                Math.abs(pt.field_4287.x() - other.field_4287.x()) < OVERLAP_ROTATION_TOLERANCE &&
                Math.abs(pt.field_4287.y() - other.field_4287.y()) < OVERLAP_ROTATION_TOLERANCE &&
                Math.abs(pt.field_4287.z() - other.field_4287.z()) < OVERLAP_ROTATION_TOLERANCE) {
                return true;
            }
        }
        return false;
    }

    public PicassoExtraSlotFeatureRenderer(
            class_3883<class_742, class_591<class_742>> context,
            class_759 heldItemRenderer) {
        super(context);
        this.heldItemRenderer = heldItemRenderer;
    }

    public void render(class_4587 matrices, class_4597 vertexConsumers,
                       int light, class_742 player,
                       float limbAngle, float limbDistance,
                       float tickDelta, float animationProgress,
                       float headYaw, float headPitch) {
        // Shared by the slot loop and the extra loop, so extra items also give way to the head
        // item and to slot items.
        List<class_804> appliedModded = new ArrayList<>();
        class_1799 head = player.method_6118(class_1304.field_6169);
        // A non-armor head item is only recorded as an obstacle here; this method never draws it.
        if (!head.method_7960() && !(head.method_7909() instanceof class_1738)) {
            class_804 headPt = class_310.method_1551().method_1480()
                    .method_4019(head, player.method_37908(), player, player.method_5628())
                    .method_4709().field_4311;
            appliedModded.add(headPt);
        }

        for (class_1304 slot : SLOTS) {
            class_1799 stack = player.method_6118(slot);
            if (stack.method_7960() || stack.method_7909() instanceof class_1738) {
                continue;
            }
            // This one item is never drawn by this layer, even though it is not armor.
            if (stack.method_31574(class_1802.field_8833)) {
                continue;
            }
            class_804 pt = class_310.method_1551().method_1480()
                    .method_4019(stack, player.method_37908(), player, player.method_5628())
                    .method_4709().field_4311;
            // Compared by reference with the identity transform, which marks items without their
            // own head transform; such slot items are skipped.
            if (pt == class_804.field_4284 || overlapsAny(pt, appliedModded)) {
                continue;
            }
            appliedModded.add(pt);
            matrices.method_22903();
            // The body part's rotation comes first so the item moves with the torso, then the
            // shared positioning step runs with its flag false.
            this.method_17165().field_3391.method_22703(matrices);
            class_976.method_32798(matrices, false);
            this.heldItemRenderer.method_3233(player, stack,
                    class_811.field_4316, false, matrices, vertexConsumers, light);
            matrices.method_22909();
        }

        // Extras are looked up by the player's entity id.
        List<class_1799> extra = EquipmentSync.getItems(player.method_5628());
        for (int i = 0; i < extra.size(); i++) {
            class_1799 stack = extra.get(i);
            if (stack.method_7960()) {
                continue;
            }
            // The first extra item is attached to the head, the rest to the body
            boolean firstSlot = i == 0;
            class_804 pt = class_310.method_1551().method_1480()
                    .method_4019(stack, player.method_37908(), player, player.method_5628())
                    .method_4709().field_4311;
            // Unlike slot items, the first extra item is drawn even with the identity transform;
            // later extras still skip it.
            if (!firstSlot && pt == class_804.field_4284) {
                continue;
            }
            if (overlapsAny(pt, appliedModded)) {
                continue;
            }
            appliedModded.add(pt);
            matrices.method_22903();
            (firstSlot ? this.method_17165().field_3398
                    : this.method_17165().field_3391).method_22703(matrices);
            class_976.method_32798(matrices, false);
            this.heldItemRenderer.method_3233(player, stack,
                    class_811.field_4316, false, matrices, vertexConsumers, light);
            matrices.method_22909();
        }
    }

    /**
     * Feature-layer entry point; forwards every argument unchanged to render.
     */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers,
                            int light, class_742 player,
                            float limbAngle, float limbDistance,
                            float tickDelta, float animationProgress,
                            float headYaw, float headPitch) {
        render(matrices, vertexConsumers, light, player, limbAngle, limbDistance,
                tickDelta, animationProgress, headYaw, headPitch);
    }
}
