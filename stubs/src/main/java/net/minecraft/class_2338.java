// Stand-in for Minecraft (util.math.BlockPos): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BlockPos: the position of one block (immutable). */
public class class_2338 extends class_2382 {
    /** ORIGIN */
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
    /** PACKET_CODEC: the position as one long */
    public static final class_9139<class_2540, class_2338> field_48404 = class_9139.create(
            (buf, pos) -> buf.write(pos.method_10063()), buf -> method_10092(buf.read(Long.class)));

    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 v) {
        this(v.method_10263(), v.method_10264(), v.method_10260());
    }

    /** toImmutable */
    public class_2338 method_10062() { return this; }

    /** asLong: x (26 bits), z (26 bits), y (12 bits) */
    public long method_10063() {
        return ((long) x & ((1L << XZ_BITS) - 1)) << (XZ_BITS + Y_BITS)
                | ((long) z & ((1L << XZ_BITS) - 1)) << Y_BITS
                | ((long) y & ((1L << Y_BITS) - 1));
    }

    /** fromLong */
    public static class_2338 method_10092(long packed) {
        int x = (int) (packed >> (XZ_BITS + Y_BITS));
        int z = (int) (packed << (64 - XZ_BITS - Y_BITS) >> (64 - XZ_BITS));
        int y = (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS));
        return new class_2338(x, y, z);
    }

    /** add */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(x + dx, y + dy, z + dz);
    }

    /** offset(direction, distance) */
    public class_2338 method_10079(class_2350 d, int n) {
        return method_10069(d.method_10148() * n, d.method_10164() * n, d.method_10165() * n);
    }

    /** up */
    public class_2338 method_10084() { return method_10069(0, 1, 0); }

    /** down */
    public class_2338 method_10074() { return method_10069(0, -1, 0); }

    /** offset(direction) */
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); }

    /** ofFloored */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
