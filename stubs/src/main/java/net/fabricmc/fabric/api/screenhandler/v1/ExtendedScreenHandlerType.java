// Stand-in for Fabric API (ExtendedScreenHandlerType): a plain replacement written from the mod's calls; it is not that library.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9139;

/** A menu type whose client-side copy is made with opening data sent by the server. */
public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<?, D> packetCodec;

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<?, D> packetCodec) {
        super((syncId, inventory) -> {
            throw new UnsupportedOperationException("Use ExtendedScreenHandlerType.create(int, PlayerInventory, data)");
        });
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    /** Makes the client-side menu from the opening data. */
    public T create(int syncId, class_1661 inventory, D data) {
        return factory.create(syncId, inventory, data);
    }

    public class_9139<?, D> getPacketCodec() {
        return packetCodec;
    }
}
