// Stand-in for Fabric API (HudRenderCallback): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>();

    void onHudRender(class_332 context, class_9779 tickCounter);
}
