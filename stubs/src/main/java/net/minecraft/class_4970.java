// Stand-in for Minecraft (block.AbstractBlock): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;
import java.util.function.*;

/** AbstractBlock: a block's settings and the behaviour its states delegate to. */
public abstract class class_4970 {
    /** settings */
    protected final class_4970.class_2251 field_23155;
    /** collidable */
    public boolean field_23159;

    protected class_4970(class_4970.class_2251 settings) {
        this.field_23155 = settings;
        this.field_23159 = settings.collidable;
    }

    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 world, class_2338 pos);
    }

    /** getCodec */
    protected com.mojang.serialization.MapCodec<? extends class_4970> method_53969() {
        // Gives null in this stub, unlike Minecraft, where AbstractBlock declares getCodec
        // abstract and every block must supply its own codec.
        return null;
    }

    /** createCodec: a codec that rebuilds the block from its settings */
    public static <B extends class_2248> com.mojang.serialization.MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        return new SettingsCodec<>(factory);
    }

    /** Host side: the codec made by createCodec; it keeps the factory. */
    public static final class SettingsCodec<B> extends com.mojang.serialization.MapCodec<B> {
        public final Function<class_4970.class_2251, B> factory;

        SettingsCodec(Function<class_4970.class_2251, B> factory) {
            this.factory = factory;
        }
    }

    /** onUseWithItem */
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    /** onUse */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** getOutlineShape */
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    /** onStateReplaced: the block entity goes when the block changes */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) {
            world.method_8544(pos);
        }
    }

    /** onEntityCollision */
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {}

    /** getCollisionShape */
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_23159 ? state.method_26218(world, pos) : class_259.method_1073();
    }

    /** getStateForNeighborUpdate */
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    /** getCullingShape */
    protected class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) {
        return state.method_26218(world, pos);
    }

    /** getAmbientOcclusionLightLevel: dark under full cubes */
    protected float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return class_2248.method_9614(state.method_26220(world, pos)) ? 0.2f : 1.0f;
    }

    /** scheduledTick */
    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {}

    /** getRenderType */
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** canReplace: replaceable blocks give way unless the stack places this very block */
    protected boolean method_9616(class_2680 state, class_1750 context) {
        class_1799 stack = context.method_8041();
        return state.method_45474() && (stack.method_7960() || stack.method_7909() != ((class_2248) this).method_8389());
    }

    /** getFluidState */
    protected class_3610 method_9545(class_2680 state) {
        // Gives the default state of the fluid set with the host-side fluid(...) setting, which is
        // empty unless set, unlike Minecraft, where this default always gives the empty fluid
        // state.
        return field_23155.fluid.method_15785();
    }

    /** canPlaceAt */
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    /** Settings: how a block behaves, built with chained calls. */
    public static class class_2251 {
        boolean collidable = true;
        boolean opaque = true;
        boolean dropsNothing;
        boolean replaceable;
        boolean air;
        float hardness;
        float resistance;
        class_2498 soundGroup;
        class_3611 fluid = class_3612.field_15906;
        class_4973 solidBlockPredicate;
        class_4973 suffocationPredicate;
        class_4973 blockVisionPredicate;

        protected class_2251() {}

        /** create */
        public static class_4970.class_2251 method_9637() { return new class_2251(); }

        /** nonOpaque */
        public class_4970.class_2251 method_22488() { opaque = false; return this; }
        /** noCollision */
        public class_4970.class_2251 method_9634() { collidable = false; opaque = false; return this; }
        /** solidBlock */
        public class_4970.class_2251 method_26236(class_4970.class_4973 p) { solidBlockPredicate = p; return this; }
        /** suffocates */
        public class_4970.class_2251 method_26243(class_4970.class_4973 p) { suffocationPredicate = p; return this; }
        /** blockVision */
        public class_4970.class_2251 method_26245(class_4970.class_4973 p) { blockVisionPredicate = p; return this; }
        /** dropsNothing */
        public class_4970.class_2251 method_42327() { dropsNothing = true; return this; }
        /** sounds */
        public class_4970.class_2251 method_9626(class_2498 group) { soundGroup = group; return this; }
        /** strength(hardness and resistance) */
        public class_4970.class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        /** strength(hardness, resistance) */
        public class_4970.class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0f, resistance);
            return this;
        }
        /** replaceable */
        public class_4970.class_2251 method_51371() { replaceable = true; return this; }
        /** air */
        public class_4970.class_2251 method_26250() { air = true; return this; }
        /** Host side: the block holds this fluid (water). */
        public class_4970.class_2251 fluid(class_3611 fluid) { this.fluid = fluid; return this; }
    }

    /** AbstractBlockState: a block state's own view; most calls go to the block. */
    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        private class_2680 asBlockState() {
            return (class_2680) this;
        }

        /** canReplace */
        public boolean method_26166(class_1750 context) { return owner.method_9616(asBlockState(), context); }
        /** canPlaceAt */
        public boolean method_26184(class_4538 world, class_2338 pos) { return owner.method_9558(asBlockState(), world, pos); }
        /** getBlock */
        public class_2248 method_26204() { return owner; }
        /** isAir */
        public boolean method_26215() { return owner.field_23155.air; }
        /** getOutlineShape */
        public class_265 method_26218(class_1922 world, class_2338 pos) { return method_26172(world, pos, class_3726.method_16194()); }
        /** getOutlineShape(world, pos, context) */
        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) { return owner.method_9530(asBlockState(), world, pos, context); }
        /** getCollisionShape */
        public class_265 method_26220(class_1922 world, class_2338 pos) { return method_26194(world, pos, class_3726.method_16194()); }
        /** getCollisionShape(world, pos, context) */
        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) { return owner.method_9549(asBlockState(), world, pos, context); }
        /** getSoundGroup */
        public class_2498 method_26231() { return owner.field_23155.soundGroup; }
        /** isOf */
        public boolean method_27852(class_2248 block) { return owner == block; }
        /** hasBlockEntity */
        public boolean method_31709() { return owner instanceof class_2343; }
        /** isReplaceable */
        public boolean method_45474() { return owner.field_23155.replaceable; }
        /** getFluidState */
        public class_3610 method_26227() { return owner.method_9545(asBlockState()); }
        /** getRenderType */
        public class_2464 method_26217() { return owner.method_9604(asBlockState()); }
        /** isSolidBlock: the settings' solidBlock test, else an opaque full cube */
        public boolean method_26212(class_1922 world, class_2338 pos) {
            class_4973 p = owner.field_23155.solidBlockPredicate;
            return p != null ? p.test(asBlockState(), world, pos) : owner.field_23155.opaque && isFullCube(world, pos);
        }
        /** shouldSuffocate: the settings' suffocates test, else a collidable full cube */
        public boolean method_26228(class_1922 world, class_2338 pos) {
            class_4973 p = owner.field_23155.suffocationPredicate;
            return p != null ? p.test(asBlockState(), world, pos) : owner.field_23159 && isFullCube(world, pos);
        }
        /** shouldBlockVision: the settings' blockVision test, else as shouldSuffocate */
        public boolean method_26230(class_1922 world, class_2338 pos) {
            class_4973 p = owner.field_23155.blockVisionPredicate;
            return p != null ? p.test(asBlockState(), world, pos) : method_26228(world, pos);
        }
        private boolean isFullCube(class_1922 world, class_2338 pos) {
            return class_2248.method_9614(method_26220(world, pos));
        }
        /** isOpaque */
        public boolean method_26225() { return owner.field_23155.opaque; }
        /** getStateForNeighborUpdate */
        public class_2680 method_26191(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
            return owner.method_9559(asBlockState(), direction, neighborState, world, pos, neighborPos);
        }
        /** onStateReplaced */
        public void method_26197(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
            owner.method_9536(asBlockState(), world, pos, newState, moved);
        }
        /** scheduledTick */
        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) {
            owner.method_9588(asBlockState(), world, pos, random);
        }
        /** onEntityCollision */
        public void method_26178(class_1937 world, class_2338 pos, class_1297 entity) {
            owner.method_9548(asBlockState(), world, pos, entity);
        }
        /** onUse: the block's onUse at the hit position */
        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return owner.method_55766(asBlockState(), world, hit.method_17777(), player, hit);
        }
        /** onUseWithItem */
        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return owner.method_55765(stack, asBlockState(), world, hit.method_17777(), player, hand, hit);
        }
    }
}
