// Stand-in for Minecraft (util.math.random.Random): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Random: a seeded source of random numbers (java.util.Random underneath). */
public interface class_5819 {
    int method_43048(int bound);  // nextInt
    float method_43057();  // nextFloat
    double method_43058();  // nextDouble

    /** create(seed) */
    static class_5819 method_43049(long seed) {
        java.util.Random random = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) { return random.nextInt(bound); }
            public float method_43057() { return random.nextFloat(); }
            public double method_43058() { return random.nextDouble(); }
        };
    }

    /** create */
    static class_5819 method_43047() {
        return method_43049(System.nanoTime());
    }
}
