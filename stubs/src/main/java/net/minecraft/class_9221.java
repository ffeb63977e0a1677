// Stand-in for Minecraft (entity.data.DataTracked): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** DataTracked: told when one of its tracked values changes. */
public interface class_9221 {
    /** onTrackedDataSet */
    default void method_5674(class_2940<?> data) {}
}
