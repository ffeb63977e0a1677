// Stand-in for Minecraft (util.math.Vec3d): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.Objects;

/** Vec3d: an immutable point or vector. */
public class class_243 {
    public final double field_1352;  // x
    public final double field_1351;  // y
    public final double field_1350;  // z
    /** ZERO */
    public static final class_243 field_1353 = new class_243(0, 0, 0);

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); }  // add
    public class_243 method_1020(class_243 v) { return method_1031(-v.field_1352, -v.field_1351, -v.field_1350); }  // subtract
    public class_243 method_1021(double f) { return method_18805(f, f, f); }  // multiply
    public double method_1022(class_243 v) { return Math.sqrt(method_1025(v)); }  // distanceTo
    public double method_1025(class_243 v) {  // squaredDistanceTo
        double dx = v.field_1352 - field_1352, dy = v.field_1351 - field_1351, dz = v.field_1350 - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_1027() { return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350; }  // lengthSquared
    public class_243 method_1029() {  // normalize
        double len = method_1033();
        return len < 1.0E-4 ? field_1353 : new class_243(field_1352 / len, field_1351 / len, field_1350 / len);
    }
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }  // add
    public double method_1033() { return Math.sqrt(method_1027()); }  // length
    public class_243 method_18805(double x, double y, double z) { return new class_243(field_1352 * x, field_1351 * y, field_1350 * z); }  // multiply
    /** ofCenter */
    public static class_243 method_24953(class_2382 v) {
        return new class_243(v.method_10263() + 0.5, v.method_10264() + 0.5, v.method_10260() + 0.5);
    }
    /** of(Vec3i) */
    public static class_243 method_24954(class_2382 v) {
        return new class_243(v.method_10263(), v.method_10264(), v.method_10260());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0 && Double.compare(v.field_1351, field_1351) == 0
                && Double.compare(v.field_1350, field_1350) == 0;
    }

    /**
     * Objects.hash gives different numbers from Minecraft's Vec3d, which combines the three
     * coordinates' double bit patterns with multipliers of 31 and no starting seed of 1. Equal
     * vectors still hash alike here, but stored hash values will not match the game's.
     */
    @Override
    public int hashCode() {
        return Objects.hash(field_1352, field_1351, field_1350);
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}
