// Stand-in for Minecraft (util.math.Direction): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Direction: the six faces, in the game's id order (down, up, north, south, west, east). */
public enum class_2350 {
    /** DOWN */ field_11033(0, 1, -1, "down", class_2352.field_11060, class_2351.field_11052, 0, -1, 0),
    /** UP */ field_11036(1, 0, -1, "up", class_2352.field_11056, class_2351.field_11052, 0, 1, 0),
    /** NORTH */ field_11043(2, 3, 2, "north", class_2352.field_11060, class_2351.field_11051, 0, 0, -1),
    /** SOUTH */ field_11035(3, 2, 0, "south", class_2352.field_11056, class_2351.field_11051, 0, 0, 1),
    /** WEST */ field_11039(4, 5, 1, "west", class_2352.field_11060, class_2351.field_11048, -1, 0, 0),
    /** EAST */ field_11034(5, 4, 3, "east", class_2352.field_11056, class_2351.field_11048, 1, 0, 0);

    private final int id;
    private final int oppositeId;
    private final int horizontal;
    private final String name;
    private final class_2352 direction;
    private final class_2351 axis;
    private final int dx, dy, dz;

    class_2350(int id, int oppositeId, int horizontal, String name, class_2352 direction, class_2351 axis, int dx, int dy, int dz) {
        this.id = id;
        this.oppositeId = oppositeId;
        this.horizontal = horizontal;
        this.name = name;
        this.direction = direction;
        this.axis = axis;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    /** byId (wraps around) */
    public static class_2350 method_10143(int id) {
        return values()[Math.floorMod(id, 6)];
    }

    /** fromHorizontal: 0 south, 1 west, 2 north, 3 east */
    public static class_2350 method_10139(int value) {
        int h = Math.floorMod(value, 4);
        for (class_2350 d : values()) {
            if (d.horizontal == h) return d;
        }
        throw new IllegalStateException();
    }

    /** fromRotation: the horizontal direction of a yaw in degrees */
    public static class_2350 method_10150(double yaw) {
        return method_10139((int) Math.floor(yaw / 90.0 + 0.5) & 3);
    }

    /** byName */
    public static class_2350 method_10168(String name) {
        for (class_2350 d : values()) {
            if (d.name.equals(name)) return d;
        }
        return null;
    }

    public float method_10144() { return (float) ((horizontal & 3) * 90); }  // asRotation
    public int method_10146() { return id; }  // getId
    public int method_10148() { return dx; }  // getOffsetX
    public int method_10164() { return dy; }  // getOffsetY
    public int method_10165() { return dz; }  // getOffsetZ
    public class_2350 method_10153() { return method_10143(oppositeId); }  // getOpposite
    public int method_10161() { return horizontal; }  // getHorizontal
    public class_2350.class_2351 method_10166() { return axis; }  // getAxis
    public class_2350.class_2352 method_10171() { return direction; }  // getDirection
    public String method_10151() { return name; }  // getName

    /** rotateYClockwise: north, east, south, west */
    public class_2350 method_10170() {
        if (!axis.method_10179()) throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        return method_10139(horizontal + 1);
    }

    /** rotateYCounterclockwise */
    public class_2350 method_10160() {
        if (!axis.method_10179()) throw new IllegalStateException("Unable to get CCW facing of " + this);
        return method_10139(horizontal + 3);
    }

    @Override
    public String toString() {
        return name;
    }

    /** Axis */
    public enum class_2351 {
        /** X */ field_11048,
        /** Y */ field_11052,
        /** Z */ field_11051;

        /** isHorizontal */
        public boolean method_10179() { return this != field_11052; }

        /** choose */
        public double method_10172(double x, double y, double z) {
            return switch (this) {
                case field_11048 -> x;
                case field_11052 -> y;
                case field_11051 -> z;
            };
        }
    }

    /** AxisDirection */
    public enum class_2352 {
        /** POSITIVE */ field_11056,
        /** NEGATIVE */ field_11060;
    }
}
