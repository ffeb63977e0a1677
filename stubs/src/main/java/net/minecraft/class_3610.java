// Stand-in for Minecraft (fluid.FluidState): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.Map;

/** FluidState: the fluid in one block space (no properties: level and falling are not modelled). */
public class class_3610 extends class_2688<class_3611, class_3610> {
    public class_3610(class_3611 fluid) {
        super(fluid, Map.of());
    }

    public class_3611 method_15772() { return owner; }  // getFluid
    public boolean method_15767(class_6862<class_3611> tag) { return owner.isInTag(tag); }  // isIn
    public boolean method_15771() { return owner.method_15793(this); }  // isStill
    public boolean method_15769() { return owner == class_3612.field_15906; }  // isEmpty
    public boolean method_39360(class_3611 fluid) { return owner == fluid; }  // isOf
}
