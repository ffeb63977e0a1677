// Stand-in for Minecraft (world.border.WorldBorder): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** WorldBorder: a square around a centre. */
public class class_2784 {
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7;

    public class_2784() {}

    /** contains(pos) */
    public boolean method_11952(class_2338 pos) {
        double half = size / 2.0;
        return pos.method_10263() + 1 > centerX - half && pos.method_10263() < centerX + half
                && pos.method_10260() + 1 > centerZ - half && pos.method_10260() < centerZ + half;
    }

    /** setCenter */
    public void method_11978(double x, double z) { centerX = x; centerZ = z; }
    /** setSize */
    public void method_11969(double size) { this.size = size; }
    /** getSize */
    public double method_11965() { return size; }
}
