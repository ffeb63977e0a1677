// Stand-in for Minecraft (util.ActionResult): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ActionResult: the outcome of an interaction. */
public enum class_1269 {
    /** SUCCESS */
    field_5812,
    /** CONSUME */
    field_21466,
    /** PASS */
    field_5811,
    /** FAIL */
    field_5814;

    /** success(swingHand): SUCCESS on the client side, CONSUME on the server side */
    public static class_1269 method_29236(boolean swingHand) {
        return swingHand ? field_5812 : field_21466;
    }

    /** isAccepted */
    public boolean method_23665() {
        return this == field_5812 || this == field_21466;
    }

    /** shouldSwingHand */
    public boolean method_23666() {
        return this == field_5812;
    }
}
