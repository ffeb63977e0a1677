// Stand-in for Minecraft (util.shape.VoxelShape): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** VoxelShape: a union of boxes in block-local coordinates (0..1 for a full cube). */
public class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** getBoundingBox: the box around all parts; throws on an empty shape as the game does */
    public class_238 method_1107() {
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        class_238 box = boxes.get(0);
        for (class_238 b : boxes) {
            box = box.method_991(b);
        }
        return box;
    }

    /** isEmpty */
    public boolean method_1110() { return boxes.isEmpty(); }

    /** getBoundingBoxes */
    public List<class_238> method_1090() { return boxes; }

    /** offset */
    public class_265 method_1096(double x, double y, double z) {
        List<class_238> moved = new ArrayList<>();
        for (class_238 b : boxes) {
            moved.add(b.method_989(x, y, z));
        }
        return new class_265(moved);
    }

    /** Host side: where a segment first enters the shape: the fraction (0..1) of the way and the face it enters by. */
    record Clip(double t, class_2350 side) {}

    /** Host side: the first entry of the segment into a part of this shape, or null. */
    Clip clip(class_243 from, class_243 to) {
        Clip best = null;
        for (class_238 b : boxes) {
            Clip c = clipBox(b, from, to);
            if (c != null && (best == null || c.t() < best.t())) best = c;
        }
        return best;
    }

    private static final class_2350[][] FACES = {
            {class_2350.field_11039, class_2350.field_11034}, {class_2350.field_11033, class_2350.field_11036}, {class_2350.field_11043, class_2350.field_11035}};

    private static Clip clipBox(class_238 b, class_243 from, class_243 to) {
        double t0 = 0, t1 = 1;
        double[] p = {from.field_1352, from.field_1351, from.field_1350};
        double[] d = {to.field_1352 - from.field_1352, to.field_1351 - from.field_1351, to.field_1350 - from.field_1350};
        double[] min = {b.field_1323, b.field_1322, b.field_1321};
        double[] max = {b.field_1320, b.field_1325, b.field_1324};
        int major = Math.abs(d[0]) >= Math.abs(d[1]) ? (Math.abs(d[0]) >= Math.abs(d[2]) ? 0 : 2) : (Math.abs(d[1]) >= Math.abs(d[2]) ? 1 : 2);
        class_2350 side = FACES[major][d[major] > 0 ? 0 : 1];
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1e-12) {
                if (p[i] < min[i] || p[i] > max[i]) return null;
            } else {
                double a = (min[i] - p[i]) / d[i], c = (max[i] - p[i]) / d[i];
                double enter = Math.min(a, c);
                if (enter > t0) {
                    t0 = enter;
                    side = FACES[i][d[i] > 0 ? 0 : 1];
                }
                t1 = Math.min(t1, Math.max(a, c));
                if (t0 > t1) return null;
            }
        }
        return new Clip(t0, side);
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
