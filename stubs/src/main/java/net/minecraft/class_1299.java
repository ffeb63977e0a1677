// Stand-in for Minecraft (entity.EntityType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** EntityType: how to make an entity of one kind, and its size. */
public class class_1299<T extends class_1297> {
    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width;
    private final float height;
    private final boolean saveable;
    private final boolean summonable;
    private final int maxTrackingRange;
    private final int trackingTickInterval;

    /** The player entity type (PLAYER; players are not made by their type). */
    public static final class_1299<class_1657> PLAYER = register("player", class_1300.<class_1657>method_5902(class_1311.field_17715)
            .method_5904().method_5901().method_17687(0.6f, 1.8f));
    /** ITEM */
    public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715)
            .method_17687(0.25f, 0.25f));
    /** ITEM_FRAME */
    public static final class_1299<class_1533> field_6043 = register("item_frame", class_1300.<class_1533>method_5903(class_1533::new, class_1311.field_17715)
            .method_17687(0.5f, 0.5f));
    /** TRIDENT */
    public static final class_1299<class_1685> field_6127 = register("trident", class_1300.<class_1685>method_5903(class_1685::new, class_1311.field_17715)
            .method_17687(0.5f, 0.5f));

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), builder.method_5905(id));
    }

    /** Host side: class_7923 calls this so the game's own types are registered before anything else. */
    static void bootstrap() {}

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height, boolean saveable, boolean summonable,
            int maxTrackingRange, int trackingTickInterval) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        this.saveable = saveable;
        this.summonable = summonable;
        this.maxTrackingRange = maxTrackingRange;
        this.trackingTickInterval = trackingTickInterval;
    }

    /** EntityFactory */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** create(world): a new entity of this type, or null for types that are not made this way */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    /** getWidth */
    public float method_17685() { return width; }
    /** getHeight */
    public float method_17686() { return height; }
    /** getSpawnGroup */
    public class_1311 method_5891() { return spawnGroup; }
    /** isSaveable */
    public boolean method_5893() { return saveable; }
    /** isSummonable */
    public boolean method_5896() { return summonable; }
    /** getMaxTrackDistance */
    public int method_18387() { return maxTrackingRange; }
    /** getTrackTickInterval */
    public int method_18388() { return trackingTickInterval; }

    /** getTranslationKey */
    public String method_5882() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        // An unregistered type gets "entity.unregistered" here, unlike Minecraft, which gives
        // "entity.unregistered_sadface"; the key is also rebuilt on each call instead of cached.
        return id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832();
    }

    /** getName */
    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return "EntityType{" + id + "}";
    }

    /** Builder */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6f;
        private float height = 1.8f;
        private boolean saveable = true;
        private boolean summonable = true;
        /**
         * No type in this stub calls the range or interval setters, so each keeps 5 and 3, while
         * Minecraft sets its own per type, such as 32 and 2 for players and 6 and 20 for items.
         */
        private int maxTrackingRange = 5;
        private int trackingTickInterval = 3;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        /** create(factory, spawnGroup) */
        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }

        /** create(spawnGroup): a type with no factory */
        public static <T extends class_1297> class_1299.class_1300<T> method_5902(class_1311 spawnGroup) {
            return new class_1300<>(null, spawnGroup);
        }

        /** dimensions */
        public class_1299.class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }
        /** maxTrackingRange */
        public class_1299.class_1300<T> method_27299(int range) { this.maxTrackingRange = range; return this; }
        /** trackingTickInterval */
        public class_1299.class_1300<T> method_27300(int interval) { this.trackingTickInterval = interval; return this; }
        /** disableSummon */
        public class_1299.class_1300<T> method_5901() { this.summonable = false; return this; }
        /** disableSaving */
        public class_1299.class_1300<T> method_5904() { this.saveable = false; return this; }
        /** build(id) */
        public class_1299<T> method_5905(String id) {
            // The id is ignored here, whereas Minecraft's build uses it to look up the data-fixer
            // type when the type is saveable.
            return new class_1299<>(factory, spawnGroup, width, height, saveable, summonable, maxTrackingRange, trackingTickInterval);
        }
    }
}
