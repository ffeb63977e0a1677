// Stand-in for Minecraft (screen.slot.SlotActionType): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

/** SlotActionType: the kind of click on a menu slot. */
public enum class_1713 {
    /** PICKUP: take, put or swap with the cursor (button 1: half / one) */
    field_7790,
    /** QUICK_MOVE: shift-click */
    field_7794,
    /** SWAP: with a hotbar slot (button 0-8) or the offhand (40) */
    field_7791,
    /** CLONE: creative middle click */
    field_7796,
    /** THROW: drop one (button 0) or the whole stack (button 1) */
    field_7795,
    /** QUICK_CRAFT: dragging */
    field_7789,
    /** PICKUP_ALL: double click */
    field_7793;
}
