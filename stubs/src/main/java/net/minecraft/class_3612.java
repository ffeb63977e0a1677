// Stand-in for Minecraft (fluid.Fluids): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.Set;

/** Fluids */
public class class_3612 {
    protected class_3612() {}
    /** EMPTY */
    public static final class_3611 field_15906 = new class_3611(false, Set.of());
    /** FLOWING_WATER */
    public static final class_3611 field_15909 = new class_3611(false, Set.of(class_3486.field_15517));
    /** WATER (still) */
    public static final class_3611 field_15910 = new class_3611(true, Set.of(class_3486.field_15517));
}
