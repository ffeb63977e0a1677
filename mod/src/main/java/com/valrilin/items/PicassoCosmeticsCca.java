/*
 * Attaches a per-player Cardinal Components store that holds one optional NBT compound and is
 * copied across respawns. The package-level get and set helpers pass the tag through method_10553
 * on the way out and on the way in. When the store is read from NBT on a server player, it also
 * calls ItemSync.sync for that player.
 */
package com.valrilin.items;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.ladysnake.cca.api.v3.component.Component;
import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentInitializer;
import org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy;

public final class PicassoCosmeticsCca implements EntityComponentInitializer {

    public static final ComponentKey<Store> KEY =
            ComponentRegistry.getOrCreate(class_2960.method_60655("picasso", "cosmetics"), Store.class);

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // ALWAYS_COPY carries the store over to the new player entity on every respawn.
        registry.registerForPlayers(KEY, Store::new, RespawnCopyStrategy.ALWAYS_COPY);
    }

    static class_2487 get(class_1657 player) {
        class_2487 data = KEY.get(player).data;
        // Returns null when nothing has been stored, so callers must handle a missing tag.
        return data == null ? null : data.method_10553();
    }

    static void set(class_1657 player, class_2487 tag) {
        // tag must be non-null, because it is dereferenced here without a check.
        KEY.get(player).data = tag.method_10553();
    }

    public static final class Store implements Component {

        private static final String ITEMS = "Items";

        private final class_1657 owner;
        private class_2487 data;

        public Store(class_1657 owner) {
            this.owner = owner;
        }

        @Override
        public void readFromNbt(class_2487 tag, class_7225.class_7874 registries) {
            // Only a compound, NBT type 10, stored under Items is loaded. A missing key or a
            // different type leaves data null.
            this.data = tag.method_10573(ITEMS, 10) ? tag.method_10562(ITEMS).method_10553() : null;
            // Only a server player triggers ItemSync.sync, so a client-side copy of the component
            // never calls it.
            if (this.owner instanceof class_3222 serverPlayer) {
                ItemSync.sync(serverPlayer);
            }
        }

        @Override
        public void writeToNbt(class_2487 tag, class_7225.class_7874 registries) {
            // Null data writes no Items key, so reading the tag back yields null again.
            if (this.data != null) {
                tag.method_10566(ITEMS, this.data.method_10553());
            }
        }

    }

}
