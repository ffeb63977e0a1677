/*
 * Wraps the class_4237.method_19744 audio load inside class_1140.method_4854. For an
 * ActionSoundHandler.ActionSound with a positive start offset, the loaded audio is passed through
 * ActionSoundHandler.skipAudio with that offset. Every other sound gets the original future
 * unchanged.
 */
package com.valrilin.items.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.valrilin.items.ActionSoundHandler;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_4234;
import net.minecraft.class_4237;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1140.class)
public abstract class PicassoActionSoundStreamMixin {
    @WrapOperation(method = "method_4854(Lnet/minecraft/class_1113;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4237;method_19744(Lnet/minecraft/class_2960;Z)Ljava/util/concurrent/CompletableFuture;"))
    private CompletableFuture<class_4234> picasso$skipIntoActionSound(class_4237 soundEngine, class_2960 id, boolean preload, Operation<CompletableFuture<class_4234>> original, @Local(argsOnly = true) class_1113 sound) {
        // The original load always runs first; only its result is post-processed.
        CompletableFuture<class_4234> future = original.call(soundEngine, id, preload);
        if (sound instanceof ActionSoundHandler.ActionSound actionSound && actionSound.getOffsetTicks() > 0) {
            int offset = actionSound.getOffsetTicks();
            // The skip runs once the load completes, on the executor from class_156.method_18349
            // rather than on whichever thread completed the future; an offset of 0 or less never
            // reaches this branch.
            return future.thenApplyAsync(audio -> ActionSoundHandler.skipAudio(audio, offset), class_156.method_18349());
        }
        return future;
    }
}
