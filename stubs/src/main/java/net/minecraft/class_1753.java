// Stand-in for Minecraft (item.BowItem): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** BowItem: drawn while used; the draw reaches full strength after 20 ticks. */
public class class_1753 extends class_1792 {
    public class_1753(class_1792.class_1793 settings) {
        super(settings);
    }

    /** getPullProgress: 0..1 after the given ticks of drawing (rises quickly at first) */
    public static float method_7722(int useTicks) {
        float t = useTicks / 20.0f;
        return Math.min(1.0f, t * (t + 2.0f) / 3.0f);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {  // getUseAction
        return class_1839.field_8953;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {  // getMaxUseTime
        return 72000;
    }
}
