// Stand-in for Minecraft (world.chunk.WorldChunk): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** WorldChunk: a 16x16 column of a world; here a view on the world's own maps. */
public class class_2818 {
    private final class_1937 world;
    private final int chunkX;
    private final int chunkZ;

    public class_2818(class_1937 world, int chunkX, int chunkZ) {
        this.world = world;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    /** getBlockEntity(pos, creationType): IMMEDIATE makes a missing block entity for a block that has one */
    public class_2586 method_12201(class_2338 pos, class_2818.class_2819 creationType) {
        class_2586 be = world.method_8321(pos);
        if (be == null && creationType == class_2819.field_12860) {
            class_2680 state = world.method_8320(pos);
            if (state.method_31709()) {
                be = ((class_2343) state.method_26204()).method_10123(pos.method_10062(), state);
                if (be != null) {
                    world.method_8438(be);
                }
            }
        }
        return be;
    }

    /** getWorld */
    public class_1937 method_12200() { return world; }

    /** CreationType */
    public enum class_2819 {
        /** IMMEDIATE */ field_12860,
        /** QUEUED */ field_12859,
        /** CHECK */ field_12861;
    }
}
