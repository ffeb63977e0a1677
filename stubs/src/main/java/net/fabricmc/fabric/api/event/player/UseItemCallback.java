// Stand-in for Fabric API (UseItemCallback): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;

@FunctionalInterface
public interface UseItemCallback {
    Event<UseItemCallback> EVENT = new Event<>();

    class_1271<class_1799> interact(class_1657 player, class_1937 world, class_1268 hand);
}
