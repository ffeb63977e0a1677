// Stand-in for Minecraft (util.math.MathHelper): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** MathHelper */
public class class_3532 {
    protected class_3532() {}
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }  // clamp
    public static int method_15384(double v) { return (int) Math.ceil(v); }  // ceil
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }  // lerp
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }  // lerp
    /** floor */
    public static int method_15357(double v) { return (int) Math.floor(v); }
    /** wrapDegrees */
    public static float method_15393(float degrees) {
        float f = degrees % 360.0f;
        if (f >= 180.0f) f -= 360.0f;
        if (f < -180.0f) f += 360.0f;
        return f;
    }
}
