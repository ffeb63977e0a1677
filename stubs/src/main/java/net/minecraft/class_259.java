// Stand-in for Minecraft (util.shape.VoxelShapes): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** VoxelShapes */
public class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    protected class_259() {}
    public static class_265 method_1073() { return EMPTY; }  // empty
    public static class_265 method_1077() { return FULL_CUBE; }  // fullCube
    public static class_265 method_1078(class_238 box) { return new class_265(List.of(box)); }  // cuboid
    /** cuboid */
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 > x2 || y1 > y2 || z1 > z2) {
            throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        }
        // Only exact equality gives the empty shape here; the game also returns empty for sides
        // thinner than 1e-7.
        return x1 == x2 || y1 == y2 || z1 == z2 ? EMPTY : method_1078(new class_238(x1, y1, z1, x2, y2, z2));
    }
    /** union */
    public static class_265 method_1084(class_265 a, class_265 b) {
        // Only joins box lists, keeping overlaps; the game merges and simplifies union shapes.
        List<class_238> boxes = new ArrayList<>(a.method_1090());
        boxes.addAll(b.method_1090());
        return new class_265(boxes);
    }
    /** union(first, others...) */
    public static class_265 method_17786(class_265 first, class_265... others) {
        class_265 shape = first;
        for (class_265 other : others) {
            shape = method_1084(shape, other);
        }
        return shape;
    }
}
