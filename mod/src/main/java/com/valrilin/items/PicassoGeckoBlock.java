/*
 * Defines an animated block whose state stores a facing direction. Its block entity runs an action
 * animation when the block is used or, optionally, stepped into. Each instance keeps its asset,
 * animation names and render offsets for the renderer, and it adds itself to the static ALL list.
 * The static use hook must be registered once. From then on it runs before other use handlers,
 * checks the server side and the optional key, and forwards to the block entity's triggerAction.
 * Step triggers come from the entity-inside callback, which can only fire because the block then
 * has no collision.
 */
package com.valrilin.items;

import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2960;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

/**
 * A GeckoLib-animated block that faces its placer.
 *
 * A block that supplies an action animation plays it when used on the server
 * (optionally only with a matching crate key in hand) and, if enabled, when a
 * player moves into it.
 */
public class PicassoGeckoBlock extends class_2237 implements PicassoHybridBlock {
    /**
     * The only state property. Placement sets it, and the default state gives it a fixed value so
     * every state has one.
     */
    public static final class_2753 FACING = class_2741.field_12481;
    /* Every constructed instance, in creation order. */
    static final List<PicassoGeckoBlock> ALL = new ArrayList<>();
    /* Outline shape: a box inset one pixel on each side, 14 pixels tall. */
    private static final class_265 SHAPE = method_9541(1, 0, 1, 15, 14, 15);

    private final class_2960 assetPath;
    @Nullable
    private final String idleAnimation;
    @Nullable
    private final String actionAnimation;
    /* When set, the used hand must hold an item whose custom data carries a matching CrateName. */
    private final boolean requiresPebblesKey;
    /* When set, the block has no collision and a player moving into it triggers the action. */
    private final boolean triggerOnStep;
    /* Offsets applied when rendering the model. */
    private final float renderOffsetX, renderOffsetY, renderOffsetZ;
    /**
     * Rebuilds a block with this instance's settings and new properties. Each rebuilt copy also
     * goes through the constructor and is appended to ALL.
     */
    private final MapCodec<PicassoGeckoBlock> codec;
    /**
     * Package-private and not assigned in this class. method_10123 passes its current value to
     * every new block entity.
     */
    class_2591<PicassoGeckoBlockEntity> blockEntityType;
    private static final class_2960 EARLY_PHASE =
            class_2960.method_60655("picasso", "block_action_early");

    public PicassoGeckoBlock(class_2960 assetPath, @Nullable String idleAnimation,
                             @Nullable String actionAnimation, boolean requiresPebblesKey,
                             boolean triggerOnStep, float renderOffsetX,
                             float renderOffsetY, float renderOffsetZ, class_4970.class_2251 settings) {
        super(settings);
        this.assetPath = assetPath;
        this.idleAnimation = idleAnimation;
        this.actionAnimation = actionAnimation;
        this.requiresPebblesKey = requiresPebblesKey;
        this.triggerOnStep = triggerOnStep;
        this.renderOffsetX = renderOffsetX;
        this.renderOffsetY = renderOffsetY;
        this.renderOffsetZ = renderOffsetZ;
        // The lambda captures the constructor arguments rather than the fields, so a decoded block
        // gets exactly the same configuration.
        this.codec = method_54094(s -> new PicassoGeckoBlock(assetPath, idleAnimation,
                actionAnimation, requiresPebblesKey, triggerOnStep, renderOffsetX, renderOffsetY,
                renderOffsetZ, s));
        this.method_9590(this.method_9595().method_11664().method_11657(FACING, class_2350.field_11043));
        ALL.add(this);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The facing is taken from the placement context's direction after method_10153 is
        // applied.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }

    public class_2960 getAssetPath() {
        return assetPath;
    }

    public float getRenderOffsetX() {
        return renderOffsetX;
    }

    public float getRenderOffsetY() {
        return renderOffsetY;
    }

    public float getRenderOffsetZ() {
        return renderOffsetZ;
    }

    @Nullable
    public String getIdleAnimation() {
        return idleAnimation;
    }

    @Nullable
    public String getActionAnimation() {
        return actionAnimation;
    }

    @Override
    protected MapCodec<? extends PicassoGeckoBlock> method_53969() {
        return codec;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PicassoGeckoBlockEntity(blockEntityType, pos, state);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Only step-triggered blocks drop their collision. Otherwise the player could never move
        // into the block and the callback below would never run.
        return triggerOnStep ? class_259.method_1073() : super.method_9549(state, world, pos, context);
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        super.method_9548(state, world, pos, entity);
        // Step triggering needs both the option and an action animation. Without either, only the
        // base behaviour runs.
        if (!this.triggerOnStep || this.actionAnimation == null) {
            return;
        }
        // Only players on the server side trigger it. Mobs and client-side calls do nothing.
        if (!(entity instanceof class_1657) || world.field_9236) {
            return;
        }
        if (world.method_8321(pos) instanceof PicassoGeckoBlockEntity be) {
            // Passes world.method_8510() so the block entity can decide whether this step starts
            // an action.
            be.tryTriggerFromStep(world.method_8510());
        }
    }

    /* Runs in an early phase so the action plays before other use handlers;
       it always passes, so normal use still proceeds. */
    public static void registerInteractionHook() {
        // Ordering the early phase before the default phase makes this listener run before
        // listeners registered without a phase. Each call registers another listener, so calling
        // this twice would trigger the action twice per use.
        UseBlockCallback.EVENT.addPhaseOrdering(EARLY_PHASE, Event.DEFAULT_PHASE);
        UseBlockCallback.EVENT.register(EARLY_PHASE, (player, world, hand, hit) -> {
            class_2338 pos = hit.method_17777();
            class_2680 state = world.method_8320(pos);
            if (!(state.method_26204() instanceof PicassoGeckoBlock block)) {
                return class_1269.field_5811;
            }
            /* Only server-side uses of blocks with an action animation trigger it. */
            if (block.actionAnimation == null || world.field_9236) {
                return class_1269.field_5811;
            }
            if (world.method_8321(pos) instanceof PicassoGeckoBlockEntity be) {
                /* Blocks that require a key only react to a matching crate in the used hand. */
                boolean crateHeld = !block.requiresPebblesKey
                        || matchesExpectedCrate(player.method_5998(hand), be);
                if (crateHeld) {
                    be.triggerAction();
                }
            }
            return class_1269.field_5811;
        });
    }

    /* The stack must carry a CrateName tag; if the block entity expects a specific
       crate, the names must also match. */
    private static boolean matchesExpectedCrate(class_1799 stack, PicassoGeckoBlockEntity be) {
        // A stack without custom data yields the empty default, which has no CrateName. For
        // example, a plain stick fails the check.
        class_9279 custom = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        if (!custom.method_57450("CrateName")) {
            return false;
        }
        String expected = be.getExpectedCrateName();
        // A block entity with no expected name accepts any stack carrying CrateName. With the
        // expected name "A", only a stack tagged "A" matches.
        if (expected == null) {
            return true;
        }
        return expected.equals(custom.method_57461().method_10558("CrateName"));
    }
}
