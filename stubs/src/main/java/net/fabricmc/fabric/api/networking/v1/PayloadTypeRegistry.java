// Stand-in for Fabric API (PayloadTypeRegistry): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.Loopback;
import net.minecraft.*;

public interface PayloadTypeRegistry<B> {
    <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    static PayloadTypeRegistry<class_9129> playC2S() {
        return Loopback.C2S;
    }

    static PayloadTypeRegistry<class_9129> playS2C() {
        return Loopback.S2C;
    }
}
