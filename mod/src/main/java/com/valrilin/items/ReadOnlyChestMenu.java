/*
 * Subclasses class_1707, passing every constructor argument straight through, and overrides two
 * methods so they ignore their arguments.
 */
package com.valrilin.items;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

/** Chest menu whose slots cannot be clicked or quick-moved. */
class ReadOnlyChestMenu extends class_1707 {
   ReadOnlyChestMenu(class_3917 menuType, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
       super(menuType, syncId, playerInventory, inventory, rows);
   }

   /**
    * The empty body drops every slot click whatever the button or type, so the inherited click
    * handling never runs.
    */
   @Override
   public void method_7593(int slot, int button, class_1713 type, class_1657 player) {
   }

   /**
    * Returns the fixed class_1799.field_8037 for every slot without touching either inventory.
    */
   public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
   }
}
