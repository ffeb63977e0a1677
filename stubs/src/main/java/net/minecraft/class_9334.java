// Stand-in for Minecraft (component.DataComponentTypes): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** The data component types the mod reads and writes on stacks. */
public class class_9334 {
    protected class_9334() {}
    /** CUSTOM_DATA */
    public static final class_9331<class_9279> field_49628 = class_9331.create("minecraft:custom_data");
    /** CUSTOM_NAME */
    public static final class_9331<class_2561> field_49631 = class_9331.create("minecraft:custom_name");
    /** CUSTOM_MODEL_DATA */
    public static final class_9331<class_9280> field_49637 = class_9331.create("minecraft:custom_model_data");
    /** ENCHANTMENTS */
    public static final class_9331<class_9304> ENCHANTMENTS = class_9331.create("minecraft:enchantments");
    /** ATTRIBUTE_MODIFIERS */
    public static final class_9331<class_9285> ATTRIBUTE_MODIFIERS = class_9331.create("minecraft:attribute_modifiers");
}
