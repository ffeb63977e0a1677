// Stand-in for Minecraft (entity.projectile.ProjectileUtil): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.function.Predicate;

public class class_1675 {
    protected class_1675() {}

    /**
     * getEntityCollision: the entity (other than {@code entity}) in {@code box} that the predicate accepts and whose
     * bounding box, grown by 0.3, the segment from {@code min} to {@code max} crosses first; null when none.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_3966 method_18077(class_1937 world, class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate predicate) {
        class_1297 closest = null;
        double closestDistance = Double.MAX_VALUE;
        class_243 closestHit = null;
        for (class_1297 other : world.method_8390(class_1297.class, box, (Predicate<? super class_1297>) predicate)) {
            if (other == entity) {
                continue;
            }
            class_243 hit = segmentHit(other.method_5829().method_1014(0.3), min, max);
            if (hit != null && min.method_1025(hit) < closestDistance) {
                closest = other;
                closestDistance = min.method_1025(hit);
                closestHit = hit;
            }
        }
        return closest == null ? null : new class_3966(closest, closestHit);
    }

    /** Where the segment first enters the box (the start when it starts inside), or null. */
    private static class_243 segmentHit(class_238 b, class_243 from, class_243 to) {
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] delta = {to.field_1352 - from.field_1352, to.field_1351 - from.field_1351, to.field_1350 - from.field_1350};
        double[] low = {b.field_1323, b.field_1322, b.field_1321};
        double[] high = {b.field_1320, b.field_1325, b.field_1324};
        double enter = 0;
        double exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1e-9) {
                if (start[axis] < low[axis] || start[axis] > high[axis]) {
                    return null;
                }
                continue;
            }
            double t1 = (low[axis] - start[axis]) / delta[axis];
            double t2 = (high[axis] - start[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) {
                return null;
            }
        }
        return new class_243(start[0] + delta[0] * enter, start[1] + delta[1] * enter, start[2] + delta[2] * enter);
    }
}
