// Stand-in for Minecraft (block.ShapeContext): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ShapeContext: who asks for a block's shape (an entity, or nobody). */
public interface class_3726 {
    /** Host side: the entity asking, or null. */
    class_1297 entity();

    /** absent */
    static class_3726 method_16194() {
        return () -> null;
    }

    /** of(entity) */
    static class_3726 method_16195(class_1297 entity) {
        return () -> entity;
    }
}
