// Stand-in for Minecraft (util.ItemActionResult): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ItemActionResult: the outcome of using an item on a block. */
public enum class_9062 {
    /** SUCCESS */
    field_47728(class_1269.field_5812),
    /** CONSUME */
    field_47729(class_1269.field_21466),
    /** PASS_TO_DEFAULT_BLOCK_INTERACTION: the block's own use runs next */
    field_47731(class_1269.field_5811),
    /** FAIL? */
    field_47733(class_1269.field_5814);

    private final class_1269 result;

    class_9062(class_1269 result) {
        this.result = result;
    }

    /** toActionResult */
    public class_1269 method_55651() {
        return result;
    }
}
