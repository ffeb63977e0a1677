// Stand-in for Fabric API (networking: EntityTrackingEvents): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

/** Fired when a player starts seeing an entity (here: when players meet in one world, see PlayerLookup). */
public final class EntityTrackingEvents {
    public static final Event<StartTracking> START_TRACKING = new Event<>();

    private EntityTrackingEvents() {
    }

    @FunctionalInterface
    public interface StartTracking {
        void onStartTracking(class_1297 trackedEntity, class_3222 player);
    }
}
