// Stand-in for Minecraft (item.ItemConvertible): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** ItemConvertible: an item, or a block that has an item (Item.BLOCK_ITEMS). */
public interface class_1935 {
    /** asItem: AIR when a block has no item */
    default class_1792 method_8389() {
        if (this instanceof class_1792 item) {
            return item;
        }
        class_1792 item = class_1792.field_8003.get(this);
        return item != null ? item : class_1802.field_8162;
    }
}
