// Stand-in for Minecraft (fluid.Fluid): a plain replacement written from the mod's calls; it is not that library.
package net.minecraft;

import java.util.Set;

/** Fluid: a kind of fluid with its still/flowing flag and the fluid tags it is in. */
public class class_3611 {
    private final boolean still;
    private final Set<class_6862<class_3611>> tags;
    private final class_3610 defaultState;

    public class_3611(boolean still, Set<class_6862<class_3611>> tags) {
        this.still = still;
        this.tags = Set.copyOf(tags);
        this.defaultState = new class_3610(this);
    }

    /** getDefaultState */
    public class_3610 method_15785() { return defaultState; }

    /** isStill(state) */
    public boolean method_15793(class_3610 state) { return still; }

    /** isEmpty */
    protected boolean method_15794() { return this == class_3612.field_15906; }

    /** Host side: whether this fluid is in the tag. */
    public boolean isInTag(class_6862<class_3611> tag) { return tags.contains(tag); }
}
