/*
 * Both wrapped calls query the level for DecorationEntity instances in the tested box, then
 * compare that box against each decoration's getCollisionBoxes(). The movement path adds
 * overlapping boxes as extra shapes to the list that class_1937.method_20743 returns. The second
 * wrap turns a true result of class_1937.method_8587 into false when a box overlaps. Neither wrap
 * keeps state between calls.
 */
package com.valrilin.items.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.valrilin.javaitems.DecorationEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_259;
import net.minecraft.class_265;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Makes the boxes from {@link DecorationEntity#getCollisionBoxes()} solid for moving entities.
 */
@Mixin(class_1297.class)
public abstract class DecorationCollisionMixin {

    /**
     * Adds the boxes of nearby decorations that overlap the queried box to the collision
     * shapes used for movement. The decoration itself, spectators and entities connected
     * to it through a vehicle are left out.
     */
    @WrapOperation(
        method = "method_17835(Lnet/minecraft/class_243;)Lnet/minecraft/class_243;",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1937;method_20743(Lnet/minecraft/class_1297;Lnet/minecraft/class_238;)Ljava/util/List;")
    )
    private List<class_265> picasso$addDecorationShapes(class_1937 level, class_1297 self, class_238 box,
                                                     Operation<List<class_265>> original) {
        List<class_265> shapes = original.call(level, self, box);
        // The accept-all predicate keeps every decoration the query returns; the per-box overlap
        // test happens below.
        List<DecorationEntity> decorations = level.method_8390(DecorationEntity.class, box, e -> true);
        if (decorations.isEmpty()) {
            return shapes;
        }
        List<class_265> result = null;
        for (DecorationEntity deco : decorations) {
            // self may be null here, and then no decoration is skipped.
            if (self != null && (self == deco || self.method_7325() || self.method_5794(deco))) {
                continue;
            }
            for (class_238 b : deco.getCollisionBoxes()) {
                if (b.method_994(box)) {
                    // The list is copied only at the first overlapping box, so the vanilla list is
                    // never modified and no copy is made when nothing is added.
                    if (result == null) {
                        result = new ArrayList<>(shapes);
                    }
                    result.add(class_259.method_1078(b));
                }
            }
        }
        return result != null ? result : shapes;
    }

    /**
     * Reports the space as occupied when a decoration box overlaps it, so entities treat
     * decorations like ground there.
     *
     * {@code require = 0}: the injection is skipped where the target is not found.
     */
    @WrapOperation(
        method = "method_18796(Lnet/minecraft/class_243;Lnet/minecraft/class_1313;)Lnet/minecraft/class_243;",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8587(Lnet/minecraft/class_1297;Lnet/minecraft/class_238;)Z"),
        require = 0
    )
    private boolean picasso$decorationsAreGround(class_1937 level, class_1297 entity, class_238 feet,
                                              Operation<Boolean> original) {
        // Vanilla verdict first; decorations can only turn an empty space into an occupied one.
        if (!original.call(level, entity, feet)) {
            return false;
        }
        // Spectators are not excluded here; only the entity itself and entities linked through
        // method_5794 are skipped.
        for (DecorationEntity deco : level.method_8390(DecorationEntity.class, feet, e -> true)) {
            if (entity == deco || entity.method_5794(deco)) {
                continue;
            }
            for (class_238 b : deco.getCollisionBoxes()) {
                if (b.method_994(feet)) {
                    // One overlapping box is enough, so the result is true only when vanilla
                    // returned true and no decoration box overlaps feet.
                    return false;
                }
            }
        }
        return true;
    }
}
