// Stand-in for Minecraft (entity.data.TrackedDataHandlerRegistry): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** TrackedDataHandlerRegistry: the handlers for the kinds of tracked values the mod uses. */
public class class_2943 {
    protected class_2943() {}
    /** FLOAT */
    public static final class_2941<Float> field_13320 = new class_2941<>() {};
    /** ITEM_STACK (copied on sync) */
    public static final class_2941<class_1799> field_13322 = new class_2941<>() {
        @Override
        public class_1799 method_12714(class_1799 value) {
            return value.method_7972();
        }
    };
    /** BOOLEAN */
    public static final class_2941<Boolean> field_13323 = new class_2941<>() {};
    /** BLOCK_POS */
    public static final class_2941<class_2338> field_13324 = new class_2941<>() {};
    /** STRING */
    public static final class_2941<String> field_13326 = new class_2941<>() {};
    /** INTEGER */
    public static final class_2941<Integer> field_13327 = new class_2941<>() {};
}
