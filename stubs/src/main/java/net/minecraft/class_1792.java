// Stand-in for Minecraft (item.Item): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.*;

/** Item: what a stack is made of. Its settings give the stack size and durability; every action passes by default. */
public class class_1792 implements class_1935 {
    /** Item.TooltipContext */
    public interface class_9635 {
        /** DEFAULT */
        class_9635 field_51353 = new class_9635() {};
    }
    /** BASE_ATTACK_SPEED_MODIFIER_ID */
    public static final class_2960 field_8001 = class_2960.method_60656("base_attack_speed");
    /** BLOCK_ITEMS: the item of each block */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    /** BASE_ATTACK_DAMAGE_MODIFIER_ID */
    public static final class_2960 field_8006 = class_2960.method_60656("base_attack_damage");

    static {
        class_1802.init();  // the vanilla items join the registry with the first item
    }

    private final int maxCount;
    private final int maxDamage;
    private final Map<class_9331<?>, Object> components;
    /** The id of a vanilla item made by Items (used when the registry does not know the item). */
    class_2960 builtinId;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.components = Map.copyOf(settings.components);
    }

    /** The components every new stack of this item starts with (from the settings). */
    public Map<class_9331<?>, Object> defaultComponents() {
        return components;
    }

    /** getMaxCount */
    public int method_7882() {
        return maxCount;
    }

    /** The durability this item's stacks start with (0: not damageable). */
    public int getMaxDamage() {
        return maxDamage;
    }

    /** getDefaultStack */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /** The registry id of this item (or the vanilla id Items gave it), null when unregistered. */
    public class_2960 getId() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id != null ? id : builtinId;
    }

    /** getTranslationKey: item.namespace.path */
    public String method_7876() {
        class_2960 id = getId();
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }

    /** getName() */
    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    /** getName(stack) */
    public class_2561 method_7864(class_1799 stack) {
        return method_7848();
    }

    /** use: passes, handing the stack back */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** useOnBlock */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** useOnEntity */
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** onStoppedUsing */
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {}

    /** getUseAction */
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    /** getMaxUseTime */
    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    /** postHit: whether the hit used the item */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    /** canRepair */
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return false;
    }

    /** raycast: the block the player looks at, within reach (5 blocks in creative, 4.5 otherwise); fluids count when asked */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        double reach = player.method_7337() ? 5.0 : 4.5;
        return (class_3965) player.method_5745(reach, 1.0f, fluidHandling != null);
    }

    @Override
    public String toString() {
        class_2960 id = getId();
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    /** Item.Settings */
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public class_1793() {}

        /** maxCount */
        public class_1792.class_1793 method_7889(int maxCount) {
            if (maxDamage > 0 && maxCount > 1) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxCount = maxCount;
            return this;
        }

        /** component: a component every stack of the item starts with */
        public <T> class_1792.class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        /** attributeModifiers */
        public class_1792.class_1793 method_57348(class_9285 modifiers) {
            return method_57349(class_9334.ATTRIBUTE_MODIFIERS, modifiers);
        }

        /** maxDamage: a damageable item stacks to one */
        public class_1792.class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }
    }
}
