// Stand-in for Minecraft (screen.Property): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** Property: one int a menu shows (e.g. the anvil's level cost). */
public class class_3915 {
    private int value;

    protected class_3915() {}

    /** create */
    public static class_3915 method_17403() {
        return new class_3915();
    }

    /** get */
    public int method_17407() {
        return value;
    }

    /** set */
    public void method_17404(int value) {
        this.value = value;
    }
}
