// Stand-in for Minecraft (entity.data.TrackedData): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** TrackedData: the key of one synced value of an entity. */
public record class_2940<T>(int comp_2327, class_2941<T> comp_2328) {
    /** id */
    public int method_12713() { return comp_2327; }
    /** dataType */
    public class_2941<T> method_12712() { return comp_2328; }
}
