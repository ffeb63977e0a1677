// Stand-in for Minecraft (item.MaceItem): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** MaceItem: a melee weapon; every hit counts as a use of the item. */
public class class_9362 extends class_1792 {
    public class_9362(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {  // postHit
        return true;
    }
}
