// Stand-in for GeckoLib (GeckoLibConstants): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib;

import java.util.function.Supplier;

import net.minecraft.class_9331;

public class GeckoLibConstants {
    protected GeckoLibConstants() {}
    private static final class_9331<Long> ANIMATABLE_ID = class_9331.create("geckolib:stack_animatable_id");
    public static Supplier<class_9331<Long>> STACK_ANIMATABLE_ID_COMPONENT = () -> ANIMATABLE_ID;
}
