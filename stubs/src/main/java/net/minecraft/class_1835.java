// Stand-in for Minecraft (item.TridentItem): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** TridentItem: held back while used; let go after at least 10 ticks, it is thrown as a trident entity carrying the stack. */
public class class_1835 extends class_1792 {
    public class_1835(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {  // getUseAction
        return class_1839.field_8951;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {  // getMaxUseTime
        return 72000;
    }

    /** use: a trident one use from breaking cannot be thrown */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (stack.method_7919() >= stack.method_7936() - 1) {
            return class_1271.method_22431(stack);
        }
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    /** onStoppedUsing: throws the trident (server side); it takes one damage and leaves the hand unless creative */
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (!(user instanceof class_1657 player) || method_7881(stack, user) - remainingUseTicks < 10 || world.method_8608()) {
            return;
        }
        stack.method_7970(1, player, player.method_6058() == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
        class_1685 trident = new class_1685(world, player, stack.method_7972());
        trident.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 2.5f, 1.0f);
        world.method_8649(trident);
        if (!player.method_7337()) {
            stack.method_7934(1);
        }
    }
}
